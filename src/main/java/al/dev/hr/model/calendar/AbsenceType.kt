/*
 * Describes one absence kind: paid or not, payment percentage, contract deduction and owning
 * company.
 */
package al.dev.hr.model.calendar

data class AbsenceType(
    val color: String?,
    val company: Company?,
    var deductedFromContract: Boolean,
    var id: Int,
    var name: String?,
    var paid: Boolean,
    val percentageOfPayment: Double?,
    val status: Boolean?,
    var type: String
)
