package al.dev.hr.screens.home

import al.dev.hr.model.resource.Resource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Cached composable lambdas used by the shift management card.
internal object `ComposableSingletons$ShiftManagementCardKt` {
    /**
     * Each lambda is created once in this object and shared, so it is not reallocated on
     * recomposition; the integer is its group key and should stay unique.
     */
    val lambda_1: (ColumnScope, Composer, Int) -> Unit = composableLambdaInstance(
        466580235,
        false,
        `ComposableSingletons$ShiftManagementCardKt$1`.INSTANCE
    )

    val lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(
        2041259197,
        false,
        `ComposableSingletons$ShiftManagementCardKt$2`.INSTANCE
    )

    /**
     * The resource list comes first, ahead of the Composer and change flags.
     */
    val lambda_3: (List<Resource>, Composer, Int) -> Unit = composableLambdaInstance(
        944818586,
        false,
        `ComposableSingletons$ShiftManagementCardKt$3`.INSTANCE
    )
}
