package al.dev.hr.utils

import android.content.Context
import android.content.res.Configuration

import java.util.Locale

/**
 * Applies the app's language ("sq" or "en") to a context. The choice is kept in plain preferences
 * so that attachBaseContext can read it before Hilt has injected anything.
 */
object LocaleHelper {
    private const val PREFERENCES = "locale_helper"
    private const val SELECTED_LANGUAGE = "SELECTED_LANGUAGE"

    /**
     * The context to attach: the saved language, else defaultLanguage.
     */
    fun onAttach(context: Context, defaultLanguage: String): Context {
        val language = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            .getString(SELECTED_LANGUAGE, defaultLanguage) ?: defaultLanguage
        return setLocale(context, language)
    }

    /**
     * Saves the language and applies it to the context's own resources; the returned context
     * carries it too.
     */
    @Suppress("DEPRECATION")
    fun setLocale(context: Context, language: String): Context {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(SELECTED_LANGUAGE, language).apply()
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        // The framework shares a configuration's resources, and the line above may have given this
        // language's ones another; they get it back here.
        return context.createConfigurationContext(configuration).also {
            it.resources.updateConfiguration(configuration, it.resources.displayMetrics)
        }
    }
}
