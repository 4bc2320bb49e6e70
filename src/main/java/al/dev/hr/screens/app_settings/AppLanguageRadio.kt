/*
 * Pairs a display label with the language code it selects.
 */
package al.dev.hr.screens.app_settings

data class AppLanguageRadio(
    val labelText: String,
    val languageCode:String
)
