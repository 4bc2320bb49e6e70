/*
 * Converts the employee-model EmpStatus to the calendar one, copying id, name and status
 * unchanged.
 */
package al.dev.hr.model.calendar

fun al.dev.hr.model.employee.EmpStatus.toEmployeeStatus(): EmpStatus {
    return EmpStatus(
        id = this.id,
        name = this.name,
        status = this.status
    )
}
