/*
 * Maps an employee Qualification onto the calendar Qualification.
 */
package al.dev.hr.model.calendar

fun al.dev.hr.model.employee.Qualification.toCalendarQualification(): al.dev.hr.model.calendar.Qualification {
    // Most fields are copied directly and the company goes through toCalendarCompany, but both
    // dates are set to null, so the result never carries them.
    return al.dev.hr.model.calendar.Qualification(
        company = this.company.toCalendarCompany(),
        date_finished = null,
        date_started = null,
        education = this.education,
        fieldOfStudy = this.fieldOfStudy,
        id = this.id,
        institute = this.institute,
        status = this.status
    )
}
