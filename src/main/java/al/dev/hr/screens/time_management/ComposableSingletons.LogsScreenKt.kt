package al.dev.hr.screens.time_management

import al.dev.hr.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/**
 * These two lambdas repeat the ones in the TotalTimeScreenKt holder; a change here does not reach
 * that screen.
 */
internal object `ComposableSingletons$LogsScreenKt` {
    /**
     * The tint is fixed white whatever the theme, so the icon needs a dark background to stay
     * visible.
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
