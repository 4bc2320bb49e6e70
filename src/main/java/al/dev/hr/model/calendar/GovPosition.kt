/*
 * Calendar copy of a government position; toGovPositionCalendar fills it from the employee model.
 */
package al.dev.hr.model.calendar

/**
 * Gov Position data model for calendar
 */
data class GovPosition(
    val code: String,
    val id: Int,
    val name: String,
    val status: Boolean
) {
    override fun toString(): String {
        return "GovPosition(code=$code, id=$id, name=$name, status=$status)"
    }

    companion object {
        /**
         * Blank placeholder with empty strings, id -1 and status false.
         */
        fun createEmpty() = GovPosition(
            code = "",
            id = -1,
            name = "",
            status = false
        )
    }
}
