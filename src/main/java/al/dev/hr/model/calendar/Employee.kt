/*
 * Calendar-side employee record in which every field but id is nullable; toCalendarEmployee fills
 * it from the employee model, and createEmpty builds a blank one with id -1.
 */
package al.dev.hr.model.calendar

/**
 * An employee
 */
data class Employee(
    val access_number: String?,
    val active: Boolean?,
    val email: String?,
    val fatherName: String?,
    val firstname: String?,
    val gender: String?,
    val guidCardNumber: String?,
    var id: Int,
    val internship: Boolean?,
    val lastname: String?,
    val nnid: String?,
    val shift: Shift?,
    val status: Boolean?
) {
    /**
     * Yields only the name pair, and a null part prints as the text null, so a null firstname with
     * lastname X gives "null X".
     */
    override fun toString() = "$firstname $lastname"

    companion object {
        fun createEmpty() = Employee(
            access_number = null,
            active = null,
            email = null,
            fatherName = null,
            firstname = null,
            gender = null,
            guidCardNumber = null,
            id = -1,
            internship = null,
            lastname = null,
            nnid = null,
            shift = null,
            status = null
        )
    }
}
