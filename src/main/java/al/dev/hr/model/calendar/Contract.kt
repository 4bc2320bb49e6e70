/*
 * Holds one employment contract for the calendar model: pay and deduction amounts, bank and card
 * fields, the dates of issue, start and end, the employee status and a flag for each weekday.
 * Instances come from ContractX.toContract or, as a placeholder, from createEmpty.
 */
package al.dev.hr.model.calendar

/**
 * Each date is a list of [year, month, day], for example [2021, 3, 5], and an empty list means the
 * date is not set.
 */
data class Contract(
    val account_number: String,
    val bonus_amount: Double,
    val card_number: String,
    val date_ended: List<Int>?,
    val date_issued: List<Int>,
    val date_started: List<Int>,
    val emp_status: EmpStatus,
    val emp_status_updated: EmpStatus?,
    val fixedSalary: String,
    val friday: Boolean,
    val id: Int,
    val monday:  Boolean,
    val net_salary: Double,
    val pay: Double,
    val pay_in_words: String,
    val penalty_amount: Double,
    val percentageOrNumber: String,
    val saturday:  Boolean,
    val status: Boolean,
    val sunday: Boolean,
    val thursday:  Boolean,
    val tuesday: Boolean?,
    val vacation_days: Int,
    val wednesday: Boolean,
    val workType: String?
) {
    companion object {
        /**
         * Returns a placeholder with id -1, empty strings and date lists, zero amounts and no
         * updated status or work type. Of the weekday flags, only monday is true.
         */
        fun createEmpty(): Contract {
            return Contract(
                account_number = "",
                bonus_amount = 0.0,
                card_number = "",
                date_ended = listOf(),
                date_issued = listOf(),
                date_started = listOf(),
                emp_status = EmpStatus.createEmpty(),
                emp_status_updated = null,
                fixedSalary = "",
                friday = false,
                id = -1,
                monday = true,
                net_salary = 0.0,
                pay = 0.0,
                pay_in_words = "",
                penalty_amount = 0.0,
                percentageOrNumber = "",
                saturday = false,
                status = false,
                sunday = false,
                thursday = false,
                tuesday = false,
                vacation_days = 0,
                wednesday = false,
                workType = null
            )
        }
    }
}
