/*
 * Maps an employee-model GovPosition to the calendar GovPosition positionally, field by field.
 */
package al.dev.hr.model.calendar

fun al.dev.hr.model.employee.GovPosition.toGovPositionCalendar() = GovPosition(code, id, name, status)
