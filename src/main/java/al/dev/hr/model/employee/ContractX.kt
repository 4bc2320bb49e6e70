/*
 * Holds one employee contract as immutable values: payment details, a currency, nullable date
 * strings, weekday flags and pay, bonus and penalty figures.
 */
package al.dev.hr.model.employee

/**
 * daysPerWeek is stored apart from the seven weekday flags, and nothing here keeps the two
 * consistent.
 */
data class ContractX(
    val account_number: String,
    val bank: Bank,
    val bonusPerHour: String,
    val bonus_amount: Double,
    val card_number: String,
    val currency: CurrencyX,
    val date_ended: String?,
    val date_issued: String?,
    val date_started: String?,
    val daysPerWeek: Int,
    val emp_status: EmpStatus,
    val fixedSalary: String,
    val friday: Boolean,
    val id: Int,
    val monday: Boolean,
    val net_salary: Double,
    val pay: Double,
    val pay_in_words: String,
    val penaltyPerHour: String,
    val penalty_amount: Double,
    val percentageOrNumber: String,
    val salary: String,
    val saturday: Boolean,
    val status: Boolean,
    val sunday: Boolean,
    val thursday: Boolean,
    val tuesday: Boolean,
    val vacation_days: Int,
    val wednesday: Boolean,
    val workType: String
)
