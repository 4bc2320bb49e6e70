/*
 * Holds one absence or leave record whose dates are kept as text and turned into LocalDate on
 * demand with the yyyy-MM-dd pattern. The optional times read back empty text as null. The
 * companion builds a blank record with empty dates and one placeholder employee.
 */
package al.dev.hr.model.calendar

import al.dev.hr.utils.toLocalDate
import com.google.gson.annotations.SerializedName
import java.time.LocalDate

data class AbsenceLeave(
    var absenceType: AbsenceType,
    val approved: Boolean?,
    val emp: Any?,
    var employees: List<Employee>,
    var fromDate: String,
    val id: Int?,
    val identifier: String?,
    val isAdmin: Boolean,
    var reasonOfLeave: String?,
    val selUnit: Any?,
    var selectedUnits: List<SelectedUnit>,
    val takenLeave: Int?,
    val takenLeaveCurrentYear: Int?,
    val takenLeaveLastYear: Int?,
    var toDate: String
) {
    /**
     * Parsing happens on every call and nothing is cached, so it reflects any later change to
     * fromDate.
     */
    fun fromDateFormat(): LocalDate{
        return fromDate.toLocalDate("yyyy-MM-dd")
    }

    fun toDateFormat(): LocalDate {
        return toDate.toLocalDate("yyyy-MM-dd")
    }

    /**
     * Declared in the body rather than the constructor, so the data-class equals, hashCode, copy
     * and toString ignore this and toTime.
     */
    @SerializedName("fromTime")
    var fromTime: String? = null
        /**
         * Only the getter maps "" to null; the backing field still stores the empty string.
         */
        get () = field?.ifEmpty { null }

    @SerializedName("toTime")
    var toTime: String? = null
        get () = field?.ifEmpty { null }

    companion object {
        fun createEmpty(
            isAdmin: Boolean
        ): AbsenceLeave{
            // The absence type gets id -1 and an empty type string.
            return AbsenceLeave(
                absenceType = AbsenceType(
                    color = null,
                    company = null,
                    deductedFromContract = false,
                    id = -1,
                    name = null,
                    paid = false,
                    percentageOfPayment = null,
                    status = null,
                    type = ""
            ),
                approved = null,
                emp = null,
                employees = listOf(Employee.createEmpty()),
                fromDate = "" ,
                id = null,
                identifier = null,
                isAdmin = isAdmin,
                reasonOfLeave = null,
                selUnit = null,
                selectedUnits = emptyList(),
                takenLeave = null,
                takenLeaveCurrentYear = null,
                takenLeaveLastYear = null,
                toDate = ""
            )
        }
    }
}
