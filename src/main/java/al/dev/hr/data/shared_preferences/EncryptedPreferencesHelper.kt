/*
 * Declares storage operations for a session token, a NIPT value, a username and password, a
 * remember-credentials flag, a location-dialog flag and the current locale. Getters return
 * non-null values, and each string value has separate save and delete calls.
 */
package al.dev.hr.data.shared_preferences

import javax.inject.Singleton

@Singleton
interface EncryptedPreferencesHelper {
    fun saveToken(token: String)
    fun getToken(): String
    fun deleteToken()
    fun saveHasShownLocationDialog(hasShownLocationDialog: Boolean)
    fun hasShownLocationDialog(): Boolean
    fun getCurrentLocale(): String
    fun getNipt(): String
    fun saveNipt(nipt: String)
    fun deleteNipt()
    fun getUsername(): String
    fun saveUsername(username: String)
    fun deleteUsername()
    fun getPassword(): String
    fun savePassword(password: String)
    fun deletePassword()
    fun saveRememberCredentials(saveCredentials: Boolean)
    fun getRememberCredentials(): Boolean
    fun saveCurrentLocale(currentLocale: String)
}
