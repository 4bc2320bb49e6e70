/*
 * Mutable filter holder whose fields are all nullable, so any criterion may stay unset.
 */
package al.dev.hr.model.leaves

data class RecentLeavesRequest (
    var absenceId:Int?,
    var absenceStatus:Int?,
    var employee:Int?,
    var fromDate:String?,
    var toDate:String?
)
