/*
 * Calendar-side company record holding the company name and its manager's name, surname and nid.
 */
package al.dev.hr.model.calendar

data class Company(
    val id: Int,
    val managerLastName: String,
    val managerName: String,
    val managerNid: String,
    val name: String
) {
    /**
     * As a data class, any two createEmpty results compare equal, since all their fields match.
     */
    companion object {
        // Placeholder company with id -1 and blank fields
        fun createEmpty() : Company = Company(
            id = -1,
            managerLastName = "",
            managerName = "",
            managerNid = "",
            name = ""
        )
    }
}
