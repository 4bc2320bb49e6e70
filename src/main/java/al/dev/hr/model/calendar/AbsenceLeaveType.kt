/*
 * Describes a leave type with non-null fields; toString yields only name, so anything printing it
 * shows just that.
 */
package al.dev.hr.model.calendar

data class AbsenceLeaveType(
    val color: String,
    val company: Company,
    val deductedFromContract: Boolean,
    val id: Int,
    val name: String,
    val paid: Boolean,
    val percentageOfPayment: Double,
    val status: Boolean,
    val type: String
){
    override fun toString(): String {
        return name
    }
}
