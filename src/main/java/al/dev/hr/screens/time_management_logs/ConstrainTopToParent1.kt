package al.dev.hr.screens.time_management_logs

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Pins the top edge to the parent's top, with no margin.
 */
object ConstrainTopToParent1 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
