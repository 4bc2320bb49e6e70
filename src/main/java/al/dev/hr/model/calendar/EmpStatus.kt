/*
 * Employee status in the calendar model, made of an id, a name and an optional flag. createEmpty
 * returns id -1, an empty name and false.
 */
package al.dev.hr.model.calendar

data class EmpStatus(
    val id: Int,
    val name: String,
    val status: Boolean?
) {
    companion object {
        fun createEmpty(): EmpStatus {
            return EmpStatus(
                id = -1,
                name = "",
                status = false
            )
        }
    }
}
