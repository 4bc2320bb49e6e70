/*
 * Converts an employee-model Employee into the calendar Employee by copying its scalar fields in
 * constructor order and mapping its shift through toCalendarShift.
 */
package al.dev.hr.model.calendar

import al.dev.hr.utils.toLocalDate

fun al.dev.hr.model.employee.Employee.toCalendarEmployee(): Employee {
    if (this.birthDate != null) {
        birthDate.toLocalDate("dd/MM/yyyy").let {
            listOf(
                it.year, it.monthValue, it.dayOfMonth
            )
        }
    } else {
        listOf(1970, 0, 1)
    }
    val qualifications = mutableListOf<Qualification>()
    this.qualifications?.forEach {
        qualifications.add(it.toCalendarQualification())
    }
    // Arguments are positional, so their order must match the calendar Employee's constructor; a
    // null shift stays null.
    return Employee(
        access_number,
        active,
        email,
        fatherName,
        firstname,
        gender,
        guidCardNumber,
        id,
        internship,
        lastname,
        nnid,
        shift?.toCalendarShift(),
        status
    )
}
