package al.dev.hr.screens.attendance_management

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Anchors the element in the parent's bottom-end corner.
 */
object ConstrainBottomEnd : (ConstrainScope) -> Unit {
    override operator fun invoke(p1: ConstrainScope) {
        p1.bottom.linkTo(p1.parent.bottom)
        p1.end.linkTo(p1.parent.end)
    }
}
