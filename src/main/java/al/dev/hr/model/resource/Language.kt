/*
 * Entry type of Employee.languages, holding an id, a name and a status flag.
 */
package al.dev.hr.model.resource

data class Language(
    val id: Int,
    val name: String,
    val status: Boolean
)
