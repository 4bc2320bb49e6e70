/*
 * Role checks for the signed-in user: each check scans the token payload's roles for one authority
 * string, and the payload comes from a token parsed from encrypted preferences on first use and
 * then cached.
 */
package al.dev.hr.utils

import al.dev.hr.HRRepository
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper
import al.dev.hr.data.token.JWToken
import al.dev.hr.data.token.Payload
import al.dev.hr.model.Role
import androidx.lifecycle.ViewModel

open class BaseViewModel(
	private val repository: HRRepository,
	private val encryptedSharedPreferences: EncryptedPreferencesHelper
) : ViewModel() {
	var token: JWToken? = null

	fun isUserAdmin(): Boolean {
		return userPayload().role.any { payloadRole ->
			payloadRole.authority == Role.ADMIN.value
		}
	}

	fun isUserManager(): Boolean {
		return userPayload().role.any { payloadRole ->
			payloadRole.authority == Role.MANAGER.value
		}
	}

	fun isSimpleUser(): Boolean {
		return userPayload().role.any { payloadRole ->
			payloadRole.authority == Role.USER.value
		}
	}

	fun userPayload(): Payload {
		// The token is parsed only while none is cached, so setting token to null makes the next
		// check reread preferences.
		if (token == null)
			token = JWToken(encryptedSharedPreferences.getToken())

		return token!!.userData
	}
}
