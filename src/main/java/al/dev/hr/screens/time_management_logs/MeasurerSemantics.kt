package al.dev.hr.screens.time_management_logs

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * A semantics block that exposes the measurer as the design info provider.
 */
class MeasurerSemantics(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(holder: SemanticsPropertyReceiver) {
        holder.designInfoProvider = measurer
    }
}
