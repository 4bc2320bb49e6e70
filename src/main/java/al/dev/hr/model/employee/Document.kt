/*
 * Holds one company file's metadata; data class equality compares all eight fields.
 */
package al.dev.hr.model.employee

data class Document(
    val company: Company,
    val filename: String,
    val id: Int,
    val status: Boolean,
    val type: String,
    val uploadDate: String,
    val url: String,
    val version: Int
)
