package al.dev.hr.model.calendar

import al.dev.hr.model.employee.ContractX
import al.dev.hr.utils.toLocalDate

/**
 * Parses each date as "dd/MM/yyyy" into [year, monthValue, dayOfMonth], for example "05/03/2021"
 * becomes [2021, 3, 5]. When the source date is null or toLocalDate yields null, the list is
 * empty, which means the date is not set. emp_status_updated is always null here.
 */
fun ContractX.toContract(): Contract {
    return Contract(
        account_number = this.account_number,
        bonus_amount = this.bonus_amount,
        card_number = this.card_number,
        date_ended = this.date_ended?.toLocalDate("dd/MM/yyyy")?.let { listOf(it.year, it.monthValue, it.dayOfMonth) } ?: listOf(),
        date_issued = this.date_issued?.toLocalDate("dd/MM/yyyy")?.let { listOf(it.year, it.monthValue, it.dayOfMonth) } ?: listOf(),
        date_started = this.date_started?.toLocalDate("dd/MM/yyyy")?.let { listOf(it.year, it.monthValue, it.dayOfMonth) } ?: listOf(),
        emp_status = this.emp_status.toEmployeeStatus(),
        emp_status_updated = null,
        fixedSalary = this.fixedSalary,
        friday = this.friday,
        id = this.id,
        monday = this.monday,
        net_salary = this.net_salary,
        pay = this.pay,
        pay_in_words = this.pay_in_words,
        penalty_amount = this.penalty_amount,
        percentageOrNumber = this.percentageOrNumber,
        saturday = this.saturday,
        status = this.status,
        sunday = this.sunday,
        thursday = this.thursday,
        tuesday = this.tuesday,
        vacation_days = this.vacation_days,
        wednesday = this.wednesday,
        workType = this.workType
    )
}
