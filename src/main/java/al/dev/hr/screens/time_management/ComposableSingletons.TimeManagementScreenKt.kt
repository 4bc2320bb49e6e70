package al.dev.hr.screens.time_management

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DateRangePickerDefaults
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$TimeManagementScreenKt` {
    /**
     * Both this and the next lambda are empty slots that render nothing.
     */
    internal val lambda_1: @Composable () -> Unit = { }
    internal val lambda_2: @Composable () -> Unit = { }
    /**
     * The title is fixed to Picker mode, so its text will not follow if the picker switches to
     * input mode.
     */
    internal val lambda_3: @Composable () -> Unit = {
        DateRangePickerDefaults.DateRangePickerTitle(
            displayMode = DisplayMode.Picker,
            modifier = Modifier.padding(8.dp)
        )
    }
    internal val lambda_4: @Composable RowScope.() -> Unit = { Text(text = "Validate") }
}
