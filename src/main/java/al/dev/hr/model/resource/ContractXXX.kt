/*
 * Holds one contract as an immutable data class, nesting bank, company, currency and
 * employment-status objects. Dates and fixedSalary stay plain strings, so parsing happens
 * elsewhere.
 */
package al.dev.hr.model.resource

/**
 * Generated equals and copy cover every field, including all seven weekday flags.
 */
data class ContractXXX(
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
