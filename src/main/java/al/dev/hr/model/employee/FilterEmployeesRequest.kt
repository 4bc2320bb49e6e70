/*
 * Mutable set of optional filter bounds for querying employees.
 */
package al.dev.hr.model.employee

/**
 * Every field defaults to null, so a no-argument instance sets no bound; nothing checks that min
 * is not above max.
 */
data class FilterEmployeesRequest(
    var employeeStatus: Int? = null,
    var salarymax: Int? = null,
    var salarymin: Int? = null,
    var yearsmax: Int? = null,
    var yearsmin: Int? = null
)
