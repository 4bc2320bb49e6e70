/*
 * Drives the login screen by reading saved credentials from encrypted preferences at construction,
 * clearing any stored token in init, and sending login and verification-email requests through the
 * repository. login posts its result to loginResponse and saves the token on success. loginAsync
 * returns the result to a suspending caller without saving anything, so that caller must use
 * saveToken. Credentials are saved or removed as a group, together with the remember flag.
 */
package al.dev.hr.screens.login

import al.dev.hr.HRRepository
import al.dev.hr.data.APIError
import al.dev.hr.data.helpers.NetworkResponse
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper
import al.dev.hr.model.ChangePasswordRequest
import al.dev.hr.model.login.LoginRequest
import al.dev.hr.model.login.LoginResponse
import al.dev.hr.utils.HostSelectionInterceptor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(private val repository: HRRepository,
    private val encryptedSharedPreferences: EncryptedPreferencesHelper,
    val interceptor: HostSelectionInterceptor) : ViewModel() {

    /**
     * Only this class writes the result; observers see it through the read-only loginResponse.
     */
    private val _loginResponse = MutableLiveData<NetworkResponse<LoginResponse, APIError>>()
    val loginResponse: LiveData<NetworkResponse<LoginResponse, APIError>>
        get() = _loginResponse

    // Saved credentials are read once, when the view model is created
    val savedNipt: String = encryptedSharedPreferences.getNipt()

    val savedUsername: String = encryptedSharedPreferences.getUsername()

    val savedPassword: String = encryptedSharedPreferences.getPassword()

    val rememberCredentialsCheck: Boolean = encryptedSharedPreferences.getRememberCredentials()

    /**
     * Runs after the property initializers above, so saved credentials are already read when any
     * previous token is removed.
     */
    init {
        encryptedSharedPreferences.deleteToken()
    }

    fun saveCredentialsInEncryptedPref(
        nipt: String,
        username: String,
        password: String,
    ) {
        encryptedSharedPreferences.saveNipt(nipt)
        encryptedSharedPreferences.saveUsername(username)
        encryptedSharedPreferences.savePassword(password)
        // Setting the flag makes rememberCredentialsCheck read true the next time this view model
        // is created.
        encryptedSharedPreferences.saveRememberCredentials(true)
    }

    fun deleteSavedCredentials() {
        encryptedSharedPreferences.deleteNipt()
        encryptedSharedPreferences.deleteUsername()
        encryptedSharedPreferences.deletePassword()
        // The flag is stored as false rather than deleted.
        encryptedSharedPreferences.saveRememberCredentials(false)
    }

    fun login(
        nipt: String,
        username: String,
        password: String,
    ) {
        viewModelScope.launch {
            // The username field carries username and nipt joined by "::", e.g. username "ana" and
            // nipt "K1" give "ana::K1".
            val response =
                repository.login(
                    LoginRequest(password = password, username = "$username::$nipt")
                )
            // The token is stored only on Success; any other response is still posted but leaves
            // preferences unchanged.
            if (response is NetworkResponse.Success) {
                encryptedSharedPreferences.saveToken(response.body.token)
            }
            _loginResponse.postValue(response)
        }
    }

    suspend fun loginAsync(
        nipt: String,
        username: String,
        password: String
    ): NetworkResponse<LoginResponse, APIError> {
        // Uses the same "username::nipt" format as login, but does not save the token.
        val response =
            repository.login(
                LoginRequest(password = password, username = "$username::$nipt")
            )
        return response
    }

    fun saveToken(token: String) {
        encryptedSharedPreferences.saveToken(token)
    }

    fun sendVerificationEmail(
        username: String,
        email: String,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    ) {
        viewModelScope.launch {
            val response =
                repository.sendEmailVerification(
                    ChangePasswordRequest(
                        email = email,
                        username = username
                    )
                )
            // Every non-Success response, whatever its kind, calls onError.
            if (response is NetworkResponse.Success) {
                onSuccess()
            } else {
                onError()
            }
        }
    }
}
