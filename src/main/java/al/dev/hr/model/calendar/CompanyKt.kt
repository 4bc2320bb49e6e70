/*
 * Maps the employee-package Company to the calendar Company, copying all five fields unchanged
 * into a new instance.
 */
@file:JvmName("CompanyKt")

package al.dev.hr.model.calendar

import al.dev.hr.model.employee.Company as EmployeeCompany

fun EmployeeCompany.toCalendarCompany(): Company = Company(
    id = id,
    managerLastName = managerLastName,
    managerName = managerName,
    managerNid = managerNid,
    name = name
)
