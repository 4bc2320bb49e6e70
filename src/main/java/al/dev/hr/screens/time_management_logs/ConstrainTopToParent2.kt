package al.dev.hr.screens.time_management_logs

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Same constraint as ConstrainTopToParent1: top edge linked to the parent's top.
 */
object ConstrainTopToParent2 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
