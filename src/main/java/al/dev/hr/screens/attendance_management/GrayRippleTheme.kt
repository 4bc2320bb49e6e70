/*
 * Supplies a Compose ripple theme whose colour and alpha both come from gray, using light or dark
 * defaults that follow the system dark-theme setting.
 */
@file:Suppress("DEPRECATION_ERROR") // RippleTheme is deprecated since Compose 1.7; the calendar keeps its grey ripple

package al.dev.hr.screens.attendance_management

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object GrayRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor() =
        RippleTheme.defaultRippleColor(
            Color.Gray,
            lightTheme = !isSystemInDarkTheme(),
        )

    /**
     * Alpha takes the same gray and light-theme flag as defaultColor, so the ripple's opacity
     * levels match its colour.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha =
        RippleTheme.defaultRippleAlpha(
            Color.Gray,
            lightTheme = !isSystemInDarkTheme(),
        )
}
