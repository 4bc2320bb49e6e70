/*
 * Notification entry; only the unread flag can be reassigned after construction.
 */
package al.dev.hr.model

data class Notification(
    val id: Int,
    val logSavedDate: List<Int>,
    val message: String,
    var unread: Boolean
)
