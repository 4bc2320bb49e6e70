/*
 * Writes each edit of the comment field into the shared state that saving later reads.
 */
package al.dev.hr.screens.attendance_management

import androidx.compose.runtime.MutableState

internal class AbsenceLeaveDialogCommentChanged(
    private val comment: MutableState<String>
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        comment.value = newValue
    }
}
