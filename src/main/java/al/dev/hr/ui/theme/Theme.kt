/*
 * Defines the app colours and HRTheme, which applies the dark scheme when darkTheme is true and
 * the light one otherwise, following the system setting by default. Any scheme role not named in
 * lightColorScheme or darkColorScheme keeps its Material 3 default.
 */
package al.dev.hr.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val hrBlue = Color(0xFF1E4E8C)
val hrBlueLight = Color(0xFFA9C7FF)
/**
 * These drawer and card colours sit outside both schemes, so they don't follow darkTheme, and
 * callers choose the Light or Dark variant themselves.
 */
val drawerColumnBackgroundLight = Color(0xFFE8EEF8)
val drawerColumnBackgroundDark = Color(0xFF1F2A38)
val drawerColumnItemBackgroundLight = Color(0xFFD3DEF2)
val drawerColumnItemBackgroundDark = Color(0xFF2C3B50)
/**
 * This colour has no dark counterpart, so it stays the same in both themes.
 */
val cardExpandedBackgroundColor = Color(0xFFE3EAF5)

private val LightColors = lightColorScheme(
    primary = hrBlue,
    onPrimary = Color.White,
    primaryContainer = Color(0xFFD6E3FF),
    onPrimaryContainer = Color(0xFF001B3E),
    secondary = Color(0xFF018786),
    background = Color(0xFFF4F6FA),
    onBackground = Color(0xFF1A1C1E),
    surface = Color.White,
    onSurface = Color(0xFF1A1C1E),
    error = Color(0xFFC62828)
)

private val DarkColors = darkColorScheme(
    primary = hrBlueLight,
    onPrimary = Color(0xFF002F65),
    primaryContainer = Color(0xFF00458E),
    onPrimaryContainer = Color(0xFFD6E3FF),
    secondary = Color(0xFF03DAC5),
    background = Color(0xFF121417),
    onBackground = Color(0xFFE2E2E6),
    surface = Color(0xFF1A1C1E),
    onSurface = Color(0xFFE2E2E6),
    error = Color(0xFFFFB4AB)
)

@Composable
fun HRTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = if (darkTheme) DarkColors else LightColors, content = content)
}
