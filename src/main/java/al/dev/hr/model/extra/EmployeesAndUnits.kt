/*
 * Pairs an employee list with a unit list; Unit is the imported model class, not Kotlin's.
 */
package al.dev.hr.model.extra

import al.dev.hr.model.employee.Employee
import al.dev.hr.model.unit.Unit

data class EmployeesAndUnits(
    val employees: ArrayList<Employee>,
    val units: ArrayList<Unit>
)
