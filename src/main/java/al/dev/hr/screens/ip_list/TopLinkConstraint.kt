/*
 * Constraint that pins a composable's top edge to its parent's top.
 */
package al.dev.hr.screens.ip_list

import androidx.constraintlayout.compose.ConstrainScope

object TopLinkConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) {
        constraint.top.linkTo(constraint.parent.top)
    }
}
