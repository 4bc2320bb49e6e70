/*
 * Draws the settings body: a heading, a row with a radio button for each entry in languages, then
 * a heading and a tappable row for the privacy policy. A row shows as selected when its option
 * equals radio. Picking a row runs the handler from LanguageOptionSelected, built with the
 * selection callback, the view model, the activity, the coroutine scope, the snackbar host and a
 * context. Tapping the policy row runs OpenPrivacyPolicy with uriHandler. The chosen language
 * lives with the caller, which passes it in as radio.
 */
package al.dev.hr.screens.app_settings

import al.dev.hr.R

import android.app.Activity
import android.content.Context

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.CoroutineScope

/**
 * The language choice, one radio per language, and the row that opens the privacy policy.
 */
@Composable
fun AppSettingsContent(
    languages: List<AppLanguageRadio>,
    radio: AppLanguageRadio?,
    onRadioSelected: (AppLanguageRadio?) -> Unit,
    model: AppSettingsViewModel,
    activity: Activity,
    coroutineScope: CoroutineScope,
    snackBarHostState: SnackbarHostState,
    context: Context,
    uriHandler: UriHandler
) {
    Column {
        Text(text = stringResource(R.string.languages), fontSize = 20.sp, fontWeight = FontWeight.Bold)
        languages.forEach { option ->
            val onSelect = LanguageOptionSelected(onRadioSelected, option, model, activity, coroutineScope, snackBarHostState, context)
            Row(
                modifier = Modifier.fillMaxWidth().selectable(selected = option == radio, onClick = onSelect),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(selected = option == radio, onClick = onSelect)
                Text(text = option.labelText)
            }
        }
        Text(text = stringResource(R.string.privacy_policy), fontSize = 20.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 16.dp))
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = OpenPrivacyPolicy(uriHandler)).padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text the space the icon leaves, which pushes the icon to the
            // end of the row.
            Text(text = stringResource(R.string.read_our_privacy_policy), modifier = Modifier.weight(1f))
            Icon(painter = painterResource(R.drawable.round_open_in_new), contentDescription = stringResource(R.string.content_description_open_link))
        }
    }
}
