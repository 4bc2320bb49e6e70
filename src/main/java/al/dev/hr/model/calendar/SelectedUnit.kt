/*
 * Describes a selected unit with optional name, description, manager and status, and an id that
 * can be changed after creation.
 */
package al.dev.hr.model.calendar

data class SelectedUnit(
    val description: String?,
    var id: Int,
    val manager: Manager?,
    val name: String?,
    val status: Boolean?
){
    companion object {
        /**
         * Gives a placeholder with id -1 and every other field null; because id is a var, it can
         * be reassigned later.
         */
        fun createEmpty(): SelectedUnit {
            return SelectedUnit(
                id = -1,
                name = null,
                description = null,
                manager = null,
                status = null
            )
        }
    }
}
