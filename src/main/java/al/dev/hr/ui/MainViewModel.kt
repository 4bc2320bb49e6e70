/*
 * Uses the JWT stored in encrypted preferences to decide whether the session has expired and what
 * role the user has, parsing the stored token again on each read.
 */
package al.dev.hr.ui

import al.dev.hr.HRRepository
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper
import al.dev.hr.data.token.JWToken
import al.dev.hr.data.token.Payload
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
import javax.inject.Inject

@HiltViewModel
class MainViewModel @Inject constructor(
    private val encryptedSharedPreferences: EncryptedPreferencesHelper,
    private val repository: HRRepository,

    ) : ViewModel() {

    var token: JWToken? = null

    val isTokenExpired: Boolean
        get() {
            val nowInEpochTime = Instant.now().epochSecond
            // A missing token counts as expired. Otherwise an expiry at or before now counts as
            // expired: expiry 1000 with now 1000 gives true.
            return if (userPayload == null) true
            else userPayload!!.expiryInEpochSeconds <= nowInEpochTime
        }

    // No payload when no token is stored
    private val userPayload: Payload?
        get() = encryptedSharedPreferences.getToken().let { if (it.isEmpty()) null else JWToken(it).userData }


    /**
     * Null when no token is stored or role is null.
     */
    val userRole: String?
        get() = userPayload?.role?.get(0)?.authority


}
