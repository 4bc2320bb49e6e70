package al.dev.hr

import al.dev.hr.ui.theme.HRTheme

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal object ComposableSingletonsMainActivityKt {
    /**
     * Content with no theme applied; lambda2 calls this inside HRTheme so the app renders themed.
     */
    internal val lambda1: @Composable () -> Unit = {
        HRApp()
    }

    // Wraps the app content in the default theme
    internal val lambda2: @Composable () -> Unit = {
        HRTheme {
            lambda1()
        }
    }
}
