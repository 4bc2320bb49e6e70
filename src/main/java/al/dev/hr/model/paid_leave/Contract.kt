/*
 * Holds one employment contract as Gson decodes it, with Bank, Company, CurrencyX and EmpStatus
 * objects nested inside. @SerializedName maps snake_case JSON keys to camelCase properties, while
 * unannotated ones such as fixedSalary, percentageOrNumber and workType must match their JSON keys
 * exactly.
 */
package al.dev.hr.model.paid_leave

import com.google.gson.annotations.SerializedName

/**
 * Dates arrive as integer lists, while Any-typed fields such as dateEnded and tuesday take
 * whatever JSON value Gson finds: map, list, string, number or boolean.
 */
data class Contract(
    @SerializedName("account_number")
    val accountNumber: String,
    val bank: Bank,
    @SerializedName("bonus_amount")
    val bonusAmount: Double,
    @SerializedName("card_number")
    val cardNumber: String,
    val company: Company,
    val currency: CurrencyX,
    @SerializedName("date_ended")
    val dateEnded: Any,
    @SerializedName("date_issued")
    val dateIssued: List<Int>,
    @SerializedName("date_started")
    val dateStarted: List<Int>,
    @SerializedName("emp_status")
    val employeeStatus: EmpStatus,
    @SerializedName("emp_status_updated")
    val employeeStatusUpdated: Any,
    val fixedSalary: String,
    val friday: Boolean,
    val id: Int,
    val monday: Boolean,
    @SerializedName("net_salary")
    val netSalary: Double,
    val pay: Double,
    @SerializedName("pay_in_words")
    val payInWords: String,
    @SerializedName("penalty_amount")
    val penaltyAmount: Double,
    val percentageOrNumber: String,
    val saturday: Boolean,
    val status: Boolean,
    val sunday: Boolean,
    val thursday: Boolean,
    val tuesday: Any,
    @SerializedName("vacation_days")
    val vacationDays: Int,
    val wednesday: Boolean,
    val workType: Any
)
