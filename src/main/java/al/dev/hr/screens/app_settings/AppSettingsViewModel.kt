/*
 * Lets the settings screen read the stored app locale and save a new choice, handing both the read
 * and the write to the encrypted preferences helper.
 */
package al.dev.hr.screens.app_settings

import al.dev.hr.HRRepository
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AppSettingsViewModel @Inject constructor(
    private val repository: HRRepository,
    private val encryptedSharedPreferences: EncryptedPreferencesHelper
) :
    ViewModel() {

    /**
     * Read afresh on every access, so it reflects the latest saved value.
     */
    val currentLocale: String
        get() = encryptedSharedPreferences.getCurrentLocale()

    fun saveCurrentLocale(currentLocale: String) {
        encryptedSharedPreferences.saveCurrentLocale(currentLocale)
    }
}
