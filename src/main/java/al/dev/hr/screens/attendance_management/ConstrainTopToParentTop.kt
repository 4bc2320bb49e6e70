/*
 * Layout lambda that pins a composable's top edge to its parent's top edge.
 */
package al.dev.hr.screens.attendance_management

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainTopToParentTop : (ConstrainScope) -> Unit {
    override operator fun invoke(constraints: ConstrainScope) {
        constraints.top.linkTo(constraints.parent.top)
    }
}
