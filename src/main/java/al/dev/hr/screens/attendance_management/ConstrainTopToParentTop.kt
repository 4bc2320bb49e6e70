package al.dev.hr.screens.attendance_management

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Pins only the element's top edge to the parent's top edge.
 */
object ConstrainTopToParentTop : (ConstrainScope) -> Unit {
    override operator fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(p1.parent.top)
    }
}
