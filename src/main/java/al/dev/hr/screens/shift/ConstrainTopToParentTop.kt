/*
 * Reusable constraint block that pins a composable's top edge to its ConstraintLayout parent's
 * top.
 */
package al.dev.hr.screens.shift

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainTopToParentTop : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.top.linkTo(constraints.parent.top)
    }
}
