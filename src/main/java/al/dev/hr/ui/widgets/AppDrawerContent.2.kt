package al.dev.hr.ui.widgets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import al.dev.hr.R

/**
 * Text colour stays white whatever the theme; the text is centred within the slot's width.
 */
private val logoutSlot: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.logout),
        color = Color.White,
        textAlign = TextAlign.Center,
    )
}
