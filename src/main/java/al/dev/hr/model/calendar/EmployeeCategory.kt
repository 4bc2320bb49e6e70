/*
 * Immutable calendar category record with code, id, name and status; toString lists every field.
 */
package al.dev.hr.model.calendar

data class EmployeeCategory(
    val code: String,
    val id: Int,
    val name: String,
    val status: Boolean
){
    override fun toString(): String {
        return "EmployeeCategory(code=$code, id=$id, name=$name, status=$status)"
    }
}
