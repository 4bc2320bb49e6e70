package al.dev.hr.screens.time_management

import al.dev.hr.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

internal object `ComposableSingletons$TotalTimeScreenKt` {
    /**
     * Same icon and texts as the LogsScreenKt holder, kept apart, so both copies must be edited
     * together.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.baseline_delete_outline),
            contentDescription = stringResource(id = R.string.content_description_clear_filter),
            tint = Color.White
        )
    }
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.search))
    }
}
