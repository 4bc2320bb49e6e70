package al.dev.hr

import al.dev.hr.ui.theme.HRTheme

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal object ComposableSingletonsMainActivityKt {
    /**
     * Content with no theme applied; themedAppContent calls this inside HRTheme so the app renders
     * themed.
     */
    internal val appContent: @Composable () -> Unit = {
        HRApp()
    }

    // Wraps the app content in the default theme
    internal val themedAppContent: @Composable () -> Unit = {
        HRTheme {
            appContent()
        }
    }
}
