package al.dev.hr.screens.absence_management

import al.dev.hr.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DateRangePickerDefaults
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Holds each composable lambda once so every caller shares the same instance. The first argument
 * to composableLambdaInstance is the lambda's integer key. RowScope content takes (RowScope,
 * Composer, changed-flags Int) and plain content takes (Composer, Int), which is what the casts
 * assume.
 */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming", "UNCHECKED_CAST")
object `ComposableSingletons$LeavesFilterKt` {
    //region -------------------- Backing fields ---------------------
    @JvmField
    var lambda_1: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            885622556,
            false,
        ) @Composable { _: RowScope ->
            Icon(
                painter = painterResource(R.drawable.baseline_delete_outline),
                contentDescription = stringResource(R.string.content_description_clear_filter),
                tint = Color.White,
            )
        } as Function3<RowScope, Composer, Int, Unit>

    @JvmField
    var lambda_2: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(2107720965, false) @Composable { _: RowScope ->
            Text(text = stringResource(R.string.search))
        } as Function3<RowScope, Composer, Int, Unit>

    /**
     * Emits no UI, so passing it fills a slot with nothing.
     */
    @JvmField
    var lambda_3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            375994910,
            false,
        ) @Composable {
        } as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_4: Function2<Composer, Int, Unit> =
        composableLambdaInstance(605666424, false) @Composable {
        } as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_5: Function2<Composer, Int, Unit> =
        composableLambdaInstance(683787513, false) @Composable {
            // The title is always built for DisplayMode.Picker, whatever mode the picker is
            // showing.
            DateRangePickerDefaults.DateRangePickerTitle(
                displayMode = DisplayMode.Picker,
                modifier = Modifier.padding(8.dp),
            )
        } as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_6: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-1634060278, false) @Composable { _: RowScope ->
            Text(text = "Validate")
        } as Function3<RowScope, Composer, Int, Unit>
    //endregion

    //region -------------------- Accessors ---------------------
    internal fun getLambda_1(): Function3<RowScope, Composer, Int, Unit> = lambda_1

    /**
     * Each getter returns the shared field, so reassigning a field changes the content for every
     * later caller.
     */
    internal fun getLambda_2(): Function3<RowScope, Composer, Int, Unit> = lambda_2

    internal fun getLambda_3(): Function2<Composer, Int, Unit> = lambda_3

    internal fun getLambda_4(): Function2<Composer, Int, Unit> = lambda_4

    internal fun getLambda_5(): Function2<Composer, Int, Unit> = lambda_5

    internal fun getLambda_6(): Function3<RowScope, Composer, Int, Unit> = lambda_6
    //endregion
}
