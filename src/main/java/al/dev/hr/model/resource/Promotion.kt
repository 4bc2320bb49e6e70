/*
 * Holds a named promotion tied to a company, with an id and a status flag.
 */
package al.dev.hr.model.resource

data class Promotion(
    val company: Company,
    val id: Int,
    val name: String,
    val status: Boolean
)
