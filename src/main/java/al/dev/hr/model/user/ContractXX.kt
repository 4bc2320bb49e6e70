/*
 * Holds one employment contract as an immutable value: pay and bank details, dates as integer
 * lists, and a flag for each weekday.
 */
package al.dev.hr.model.user

/**
 * Equality, hashing and copy cover every constructor property, so two contracts that share an id
 * but differ in any field compare unequal.
 */
data class ContractXX(
    val account_number: String,
    val bank: Bank,
    val bonus_amount: Double,
    val card_number: String,
    val company: Company,
    val currency: CurrencyX,
    val date_ended: Any,
    val date_issued: List<Int>,
    val date_started: List<Int>,
    val emp_status: EmpStatus,
    val emp_status_updated: Any,
    val fixedSalary: String,
    val friday: Boolean,
    val id: Int,
    val monday: Boolean,
    val net_salary: Double,
    val pay: Double,
    val pay_in_words: String,
    val penalty_amount: Double,
    val percentageOrNumber: String,
    val saturday: Boolean,
    val status: Boolean,
    val sunday: Boolean,
    val thursday: Boolean,
    val tuesday: Boolean,
    val vacation_days: Int,
    val wednesday: Boolean,
    val workType: Any
)
