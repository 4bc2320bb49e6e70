/*
 * An employee callback that does nothing, for callers that need a handler but no action.
 */
package al.dev.hr.screens.attendance_management

import al.dev.hr.model.employee.Employee

internal object EmployeeNoOpHandler : (Employee) -> Unit {
    override fun invoke(employee: Employee) {}
}
