/*
 * Handles a language choice as a callable: it marks the option selected, saves its code through
 * the view model, applies the locale to the activity, then shows the change notice.
 */
package al.dev.hr.screens.app_settings

import al.dev.hr.utils.LocaleHelper
import android.app.Activity
import android.content.Context
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LanguageOptionSelected(
    private val onIsRadioSelectedChange: (AppLanguageRadio) -> Unit,
    private  val option: AppLanguageRadio,
    private val viewModel: AppSettingsViewModel,
    private val activity: Activity,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        onIsRadioSelectedChange(option)
        viewModel.saveCurrentLocale(currentLocale = option.languageCode)
        LocaleHelper.setLocale(
            context = activity,
            language = option.languageCode
        )
        // showSnackbar suspends until dismissed, so it is launched in the scope and invoke returns
        // at once.
        scope.launch {
            showLanguageSnackbar(snackbarHostState, context)
        }
    }
}
