/*
 * Describes a change to a table row, keyed by employee access number; by default it is a DELETE
 * with empty initial and final data.
 */
package al.dev.hr.model.log_status

data class SaveDeleteLogRequest(
    val dataTableId: Int,
    val dataTableName: String = "time_management ,time_management_extra_hours",
    val employeeAccessNumber: String,
    val finalData: String = "",
    val initialData: String = "",
    val modificationType: String = "DELETE"
)
