/*
 * Holds one paid-leave record parsed by Gson, with leave counts, integer-list date ranges and a
 * nullable approval.
 */
package al.dev.hr.model.paid_leave

import com.google.gson.annotations.SerializedName

data class PaidLeave(
    val absenceName: String,
    val active: Boolean,
    val allLeave: Int,
    val approved: Boolean?,
    @SerializedName("emp")
    val employee: Emp,
    val fromDate: List<Int>,
    val id: Int,
    val identifier: String,
    val remainingLeave: Int,
    val selUnit: Any,
    val takenLeave: Int,
    val toDate: List<Int>,
    val unitNameList: List<String>,
    val deductedFromContract: Boolean
)
