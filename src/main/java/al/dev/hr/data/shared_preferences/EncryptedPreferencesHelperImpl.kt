/*
 * Keeps every value from the interface in one encrypted preferences file. The file is opened once,
 * during construction, with a master key from the Android keystore. Key names are encrypted with
 * AES-256-SIV and values with AES-256-GCM. All accessors go through a nullable store: if creating
 * the store failed, writes are skipped and reads return defaults. Writes use apply, so they reach
 * disk asynchronously, while later reads in the same process already see them.
 */
package al.dev.hr.data.shared_preferences

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.IOException
import java.security.GeneralSecurityException

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EncryptedPreferencesHelperImpl @Inject constructor(@ApplicationContext val context: Context, private val gson: Gson): EncryptedPreferencesHelper{

    // Stays null when the encrypted store could not be created; accessors then fall back to defaults.
    private var encryptedSharedPreferences: SharedPreferences?=null
    val dateTimePattern = "dd-MM-yyyy HH:mm:ss"
    /**
     * Runs during construction, so the store already exists, or is known to be null, before any
     * accessor can be called.
     */
    init {
        initEncryptedSharedPreferences(context)
    }

    private fun initEncryptedSharedPreferences(context: Context) {
        // getOrCreate returns the alias of a 256-bit AES-GCM keystore key and reuses the key from
        // earlier launches, so values saved before stay readable.
        val spec = MasterKeys.AES256_GCM_SPEC
        try {
            val masterKeyAlias = MasterKeys.getOrCreate(spec)
            // SIV encryption is deterministic, so the same key name always maps to the same
            // encrypted entry and lookups by name keep working.
            encryptedSharedPreferences = EncryptedSharedPreferences.create(
                ENCRYPTED_PREF_FILE_NAME,
                masterKeyAlias,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: GeneralSecurityException) {
            // The failure is only reported to Crashlytics. The field stays null, and the app runs
            // on default values instead of crashing.
            FirebaseCrashlytics.getInstance().recordException(e)

        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun saveToken(token: String) {
        // Each safe call turns the write into a no-op when the store is missing, and the caller
        // gets no sign that nothing was saved.
        encryptedSharedPreferences?.edit()?.putString(PREF_TOKEN_KEY, token)?.apply()
    }

    override fun getToken(): String {
        // The getString default covers a key that was never saved, and the Elvis fallback covers a
        // missing store, so both cases return "".
        return encryptedSharedPreferences?.getString(PREF_TOKEN_KEY, "") ?: ""
    }

    override fun deleteToken() {
        // Deleting writes "" rather than removing the key, so getToken returns the same value as
        // for a token that was never saved. The same holds for NIPT, username and password.
        encryptedSharedPreferences?.edit()?.putString(PREF_TOKEN_KEY, "")?.apply()
    }

    override fun saveHasShownLocationDialog(hasShownLocationDialog: Boolean) {
        encryptedSharedPreferences?.edit()?.putBoolean(PREF_LOCATION_DIALOG_KEY, hasShownLocationDialog)?.apply()
    }

    override fun hasShownLocationDialog(): Boolean {
        return encryptedSharedPreferences?.getBoolean(PREF_LOCATION_DIALOG_KEY, false) ?: false
    }

    override fun getCurrentLocale(): String {
        // Returns "sq" both when no locale was saved and when the store is unavailable.
        return encryptedSharedPreferences?.getString(PREF_CURRENT_LOCALE, "sq") ?: "sq"
    }

    override fun getNipt(): String {
        return encryptedSharedPreferences?.getString(PREF_NIPT, "") ?: ""
    }

    override fun saveNipt(nipt: String) {
        encryptedSharedPreferences?.edit()?.putString(PREF_NIPT, nipt)?.apply()
    }

    override fun deleteNipt() {
        encryptedSharedPreferences?.edit()?.putString(PREF_NIPT, "")?.apply()
    }


    override fun getUsername(): String {
        return encryptedSharedPreferences?.getString(PREF_USERNAME, "") ?: ""
    }

    override fun saveUsername(username: String) {
        encryptedSharedPreferences?.edit()?.putString(PREF_USERNAME, username)?.apply()
    }

    override fun deleteUsername() {
        encryptedSharedPreferences?.edit()?.putString(PREF_USERNAME, "")?.apply()
    }

    override fun getPassword(): String {
        return encryptedSharedPreferences?.getString(PREF_PASSWORD, "") ?: ""
    }

    override fun savePassword(password: String) {
        encryptedSharedPreferences?.edit()?.putString(PREF_PASSWORD, password)?.apply()
    }

    override fun deletePassword() {
        encryptedSharedPreferences?.edit()?.putString(PREF_PASSWORD, "")?.apply()
    }

    override fun saveRememberCredentials(saveCredentials: Boolean) {
        encryptedSharedPreferences?.edit()?.putBoolean(PREF_REMEMBER_CREDENTIALS, saveCredentials)?.apply()
    }

    override fun getRememberCredentials(): Boolean {
        // Defaults to false, so credentials count as not remembered until
        // saveRememberCredentials(true) succeeds.
        return encryptedSharedPreferences?.getBoolean(PREF_REMEMBER_CREDENTIALS, false) ?: false
    }

    override fun saveCurrentLocale(currentLocale: String) {
        encryptedSharedPreferences?.edit()?.putString(PREF_CURRENT_LOCALE, currentLocale)?.apply()
    }

    companion object {
        /**
         * Renaming the file or any key below makes values already stored under the old name
         * unreachable.
         */
        private const val ENCRYPTED_PREF_FILE_NAME = "pms-encrypted.xml"
        private const val PREF_CURRENT_LOCALE = "PREF_CURRENT_LOCALE"
        private const val PREF_LOCATION_DIALOG_KEY = "PREF_LOCATION_DIALOG_KEY"
        private const val PREF_NIPT = "PREF_NIPT"
        private const val PREF_PASSWORD = "PREF_PASSWORD"
        private const val PREF_REMEMBER_CREDENTIALS = "PREF_REMEMBER_CREDENTIALS"
        private const val PREF_TOKEN_KEY = "PREF_TOKEN_KEY"
        private const val PREF_USERNAME = "PREF_USERNAME"
    }
}
