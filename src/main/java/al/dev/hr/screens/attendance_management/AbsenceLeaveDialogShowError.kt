/*
 * Shows a short error toast from a string resource; the message passed in is not displayed.
 */
package al.dev.hr.screens.attendance_management

import al.dev.hr.R
import android.content.Context
import android.widget.Toast

internal class AbsenceLeaveDialogShowError(
    private val context: Context
) : (String) -> Unit {
    override fun invoke(message: String) {
        Toast.makeText(context, R.string.error_edit_leave, Toast.LENGTH_SHORT).show()
    }
}
