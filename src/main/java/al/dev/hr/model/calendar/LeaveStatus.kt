package al.dev.hr.model.calendar

/**
 * Leave status is used in calendar
 */
data class LeaveStatus(
    val id: Int,
    val name: String
){
    /**
     * Converting to a string shows only the name, not the id.
     */
    override fun toString(): String {
        return name
    }
}
