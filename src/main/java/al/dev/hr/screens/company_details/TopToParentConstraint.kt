package al.dev.hr.screens.company_details

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Reusable constrainAs block that pins a composable's top to its parent's top.
 */
internal object TopToParentConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Safe to reference `parent` directly — we're inside ConstrainScope
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
