/*
 * Layout lambda that pins a composable to its parent's bottom-end corner in a ConstraintLayout.
 */
package al.dev.hr.screens.attendance_management

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainBottomEnd : (ConstrainScope) -> Unit {
    override operator fun invoke(constraints: ConstrainScope) {
        constraints.bottom.linkTo(constraints.parent.bottom)
        constraints.end.linkTo(constraints.parent.end)
    }
}
