package al.dev.hr.data

import al.dev.hr.HRRepository
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper
import al.dev.hr.model.location.SaveLocationRequest

import javax.inject.Inject

/**
 * What MainActivity and ForegroundLocationService share: the stored settings and the location
 * upload. Injected into both, so it is not a Hilt ViewModel.
 */
class SharedViewModel @Inject constructor(
    private val encryptedSharedPreferences: EncryptedPreferencesHelper,
    private val repository: HRRepository
) {
    fun getCurrentLocale(): String = encryptedSharedPreferences.getCurrentLocale()

    fun hasShownLocationDialog(): Boolean = encryptedSharedPreferences.hasShownLocationDialog()

    fun saveHasShownLocationDialog(hasShownLocationDialog: Boolean) =
        encryptedSharedPreferences.saveHasShownLocationDialog(hasShownLocationDialog)

    /**
     * Posts one position of the phone.
     */
    suspend fun saveLocation(latitude: Double, longitude: Double) {
        repository.saveLocation(SaveLocationRequest(latitude, longitude))
    }
}
