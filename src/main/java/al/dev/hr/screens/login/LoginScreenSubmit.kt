/*
 * Handles a login attempt by picking the API host, calling the view model's login, and reacting to
 * each kind of response. Credentials that match the remote-config demo values point the
 * interceptor at a host read from remote config; any other credentials set it to null. All work
 * runs in a coroutine on the held scope, so invoke returns at once. Every branch sets the loading
 * flag to false before it navigates or shows a snackbar.
 */
package al.dev.hr.screens.login

import al.dev.hr.R
import al.dev.hr.data.helpers.NetworkResponse
import al.dev.hr.model.login.LoginResponse
import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LoginScreenSubmit(
    private val scope: CoroutineScope,
    private val viewModel: LoginViewModel,
    private val loading: MutableState<Boolean>,
    private val navController: NavController,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) : (String, String, String) -> Unit {
    override fun invoke(nipt: String, username: String, password: String) {
        // The demo values are read before the launch, so the check uses whatever remote config
        // holds when invoke is called.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        //the demo account is sent to the host from remote config
        val niptDemo = remoteConfig.getString("android_nipt_demo")
        val usernameDemo = remoteConfig.getString("android_username_demo")
        scope.launch {
            // Only nipt and username are compared. For example, if remote config holds nipt X and
            // username Y, entering X and Y with any password selects the demo host; matching just
            // one of them does not.
            if (nipt == niptDemo && username == usernameDemo) {
                val url = remoteConfig.getString("android_url")
                viewModel.interceptor.host = url
            } else viewModel.interceptor.host = null
            val response = viewModel.loginAsync(nipt, username, password)
            if (response is NetworkResponse.Success) {
                loading.value = false
                //user is valid, save token and change screen
                viewModel.saveToken(response.body.token)
                navController.navigate("HomeScreen") {
                    // Inclusive popUpTo removes LoginScreen from the back stack, so going back
                    // from HomeScreen does not return to the login form.
                    popUpTo("LoginScreen") { inclusive = true }
                }
            } else if (response is NetworkResponse.NetworkError) {
                loading.value = false
                //shows some error to the user
                snackbarHostState.showSnackbar(
                    message = context.resources.getString(R.string.error_can_not_connect_to_server)
                )
            } else if (response is NetworkResponse.UnknownError) {
                // Unknown errors show the same connection message as network errors.
                loading.value = false
                //shows some error to the user
                snackbarHostState.showSnackbar(
                    message = context.resources.getString(R.string.error_can_not_connect_to_server)
                )
            } else {
                // Any other NetworkResponse variant lands here and is reported as wrong
                // credentials.
                loading.value = false
                //shows some error to the user
                snackbarHostState.showSnackbar(
                    message = context.resources.getString(R.string.wrong_credentials)
                )
            }
        }
    }
}
