/*
 * Holds one employment contract record as immutable data: pay and bonus figures, dates, one flag
 * per weekday, and nested bank, company, currency and status objects, with only the generated data
 * class equality, copy and toString.
 */
package al.dev.hr.model.resource

/**
 * Every property is non-nullable, and dates and fixedSalary stay plain strings, so nothing is
 * parsed or checked here.
 */
data class Contract(
    val account_number: String,
    val bank: Bank,
    val bonus_amount: Int,
    val card_number: String,
    val company: Company,
    val currency: CurrencyX,
    val date_ended: String,
    val date_issued: String,
    val date_started: String,
    val emp_status: EmpStatus,
    val emp_status_updated: String,
    val fixedSalary: String,
    val friday: Boolean,
    val id: Int,
    val monday: Boolean,
    val net_salary: Int,
    val pay: Int,
    val pay_in_words: String,
    val penalty_amount: Int,
    val percentageOrNumber: String,
    val saturday: Boolean,
    val status: Boolean,
    val sunday: Boolean,
    val thursday: Boolean,
    val tuesday: Boolean,
    val vacation_days: Int,
    val wednesday: Boolean,
    val workType: String
)
