package al.dev.hr.screens.login

import al.dev.hr.R
import al.dev.hr.compontents.InputField
import al.dev.hr.compontents.NiptInput
import al.dev.hr.compontents.PasswordInput
import al.dev.hr.ui.widgets.checks.SimpleTitleCheck
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Login screen of the app.
 * @param drawerState the state of the side drawer menu
 * @param model view model for the login form and the saved credentials
 */
@Composable
fun LoginScreen(
    drawerState: DrawerState,
    navController: NavController,
    model: LoginViewModel = hiltViewModel(),
) {
    // this is in dp
    val topPadding = 90.0.dp
    // scope for async requests
    val coroutineScope = rememberCoroutineScope()
    // snackbar state for tips
    val snackbarHostState = remember {
        SnackbarHostState()
    }
    // if we have an ongoing request
    val loading = remember { mutableStateOf(false) }

    Scaffold(
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
    ) { _ ->
        val context = LocalContext.current
        // Plain remember, so the screen goes back to login mode after recreation.
        val isCreateAccount = remember { mutableStateOf(false) }
        // The key is the scope from rememberCoroutineScope, which stays the same while this screen
        // is in composition, so the effect runs once when the screen appears. It closes a drawer
        // that was left open, and does nothing if the drawer is already closed.
        LaunchedEffect(key1 = coroutineScope, block = LoginScreenDrawerLauncher(coroutineScope, drawerState))
        // logo on top, with the form below
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The form column below is shifted up by the same topPadding. The offset moves it
            // without changing its measured height, so the form centres higher than the space left
            // under the logo.
            Spacer(Modifier.height(topPadding))
            Image(
                modifier = Modifier
                    .fillMaxWidth(fraction = 0.5f)
                    .padding(bottom = 12.dp),
                imageVector = ImageVector.vectorResource(id = R.drawable.devhr_logo),
                contentDescription = stringResource(R.string.content_description_dev_hr_logo)
            )
            // login form on center
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .offset(y = -topPadding)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                LoginForm(
                    loading,
                    isCreateAccount,
                    model,
                    coroutineScope,
                    snackbarHostState,
                    onDone = LoginScreenSubmit(coroutineScope, model, loading, navController, snackbarHostState, context)
                )
                Spacer(modifier = Modifier.height(16.0.dp))
                Row(
                    modifier = Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A tap flips isCreateAccount. That swaps the password field for the email
                    // field, switches the validation rule and changes the submit label.
                    Text(
                        // either display the go back btn or forgot password btn
                        text = if (!isCreateAccount.value)
                            stringResource(R.string.forgot_password)
                        else
                            stringResource(R.string.go_back),
                        modifier = Modifier
                            .clickable { isCreateAccount.value = !isCreateAccount.value }
                            .padding(start = 6.dp),
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}

/**
 * When the input conditions are satisfied then the button is enabled
 * @param viewModel dev hr view model to check locally for saved credentials
 * @param scope coroutine scope for making async operations
 * @param loading if we're currently loading a response
 * @param snackbarHostState snackbar to display info to users
 * @param onDone once the form is validated or any other condition performed, we run this code
 */
@Composable
fun LoginForm(
    loading: MutableState<Boolean>,
    isCreateAccount: MutableState<Boolean> = mutableStateOf(false),
    viewModel: LoginViewModel,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    onDone: (String, String, String) -> Unit = { _, _, _ -> },
) {
    // Kept so the callbacks can look up snackbar strings outside composition.
    val context = LocalContext.current

    // The saved values from the view model are read only on first composition. After that the
    // field state survives recreation through rememberSaveable, so later changes to the saved
    // values don't reach these fields.
    val nipt = rememberSaveable { mutableStateOf(viewModel.savedNipt) }
    val username = rememberSaveable { mutableStateOf(viewModel.savedUsername) }
    val password = rememberSaveable { mutableStateOf(viewModel.savedPassword) }
    // The email is never pre-filled, because only the NIPT, username and password are stored.
    val email = rememberSaveable { mutableStateOf("") }
    val passwordVisibility = rememberSaveable { mutableStateOf(false) }

    // These requesters are created again on each recomposition. In every pass, the same instance
    // goes to a field's focusRequester modifier and to the previous field's keyboard action, so
    // each pair stays linked.
    val usernameFocusRequest = FocusRequester() // ref to username input
    val passwordFocusRequest = FocusRequester() // ref to password input
    val emailFocusRequest = FocusRequester() // ref to email input
    val keyboard = LocalSoftwareKeyboardController.current

    // In login mode the NIPT, username and password must be non-blank after trimming. In
    // create-account mode only the username and email count, and the email must contain "@". For
    // example "a@b" passes and "ab" fails. The remember keys make the result recompute whenever
    // one of its inputs changes.
    val valid = if (!isCreateAccount.value)
        remember(nipt.value, username.value, password.value) {
            nipt.value.trim().isNotEmpty() &&
                    username.value.trim().isNotEmpty() &&
                    password.value.trim().isNotEmpty()
        } else remember(username.value, email.value) {
        username.value.trim().isNotEmpty() && email.value.trim().isNotEmpty() &&
                email.value.trim().contains("@")
    }

    // store the value for checking if the user clicked the checkbox or not
    val rememberChecked = remember { mutableStateOf(viewModel.rememberCredentialsCheck) }
    // whether the remember check can be toggled
    val checkEnabled = remember { mutableStateOf(true) }

    // Logging in from the button or either keyboard action applies the remember check first.
    val logIn = {
        // we check here the state of the remember me check
        if (rememberChecked.value) viewModel.saveCredentialsInEncryptedPref(
            nipt.value.trim(),
            username.value.trim(),
            password.value.trim()
        ) else viewModel.deleteSavedCredentials()
        // perform our login on success.
        onDone(nipt.value.trim(), username.value.trim(), password.value.trim())
    }

    // actual form fields for the login form
    Column(
        modifier = Modifier
            .background(color = MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        NiptInput(
            // enabled only when we aren't loading currently
            enabled = !loading.value,
            text = nipt,
            keyboardActions = KeyboardActions {
                // once user clicked on the next button, we move the focus to the username input
                usernameFocusRequest.requestFocus()
            }
        )

        // The next action follows the current mode: focus goes to the password field when logging
        // in and to the email field when creating an account.
        InputField(
            modifier = Modifier.focusRequester(usernameFocusRequest),
            text = username,
            resourceId = R.string.username,
            enabled = !loading.value,
            keyboardActions = KeyboardActions {
                // once user clicked on the next button, we move the focus to the password or email input
                if (!isCreateAccount.value) passwordFocusRequest.requestFocus()
                else emailFocusRequest.requestFocus()
            }
        )
        // In create-account mode the password field and the remember check are left out, and the
        // email field takes their place.
        if (!isCreateAccount.value) {
            PasswordInput(
                modifier = Modifier.focusRequester(passwordFocusRequest),
                password = password,
                labelResource = stringResource(R.string.password),
                enabled = !loading.value,
                visible = passwordVisibility,
                keyboardActions = KeyboardActions {
                    // validate input, then submit as the button does
                    if (valid) {
                        loading.value = true
                        logIn()
                    }
                }
            )
            // onCheckChanged does nothing here. The checkbox state is only consulted when the form
            // is submitted.
            SimpleTitleCheck(
                title = "Remember these credentials?",
                modifier = Modifier.padding(horizontal = 16.dp),
                checked = rememberChecked,
                enabled = checkEnabled,
                onCheckedChange = {}
            )
        } else InputField(
            modifier = Modifier.focusRequester(emailFocusRequest),
            text = email,
            resourceId = R.string.email,
            enabled = !loading.value,
            keyboardActions = KeyboardActions {
                // Invalid input sends nothing, as the disabled submit button does.
                if (!valid) return@KeyboardActions
                // Loading disables every input and the submit button until one of the callbacks
                // sets it back to false.
                loading.value = true
                if (isCreateAccount.value) viewModel.sendVerificationEmail(
                    username = username.value.trim(),
                    email = email.value.trim(),
                    onSuccess = {
                        loading.value = false
                        scope.launch(block = LoginFormEmailSent(snackbarHostState, context))
                    },
                    onError = {
                        loading.value = false
                        scope.launch(block = LoginFormServerError(snackbarHostState, context))
                    }
                ) else logIn()
            }
        )
        // submission button
        SubmitButton(
            textId = if (isCreateAccount.value) stringResource(R.string.send_email)
            else stringResource(R.string.login),
            // check outer scope fun docs
            loading = loading,
            validInputs = valid
        ) {
            // loading is true
            loading.value = true
            // check if user wants to create an account
            if (isCreateAccount.value) viewModel.sendVerificationEmail(
                username = username.value.trim(),
                email = email.value.trim(),
                onSuccess = {
                    loading.value = false
                    // on success we can perform these actions
                    // This account-creation request and its snackbars repeat the email field's
                    // keyboard action. A change to one has to be made in both.
                    scope.launch(block = LoginFormEmailSent(snackbarHostState, context))
                },
                onError = {
                    loading.value = false
                    scope.launch(block = LoginFormServerError(snackbarHostState, context))
                }
            )
            else logIn()
            // The keyboard is hidden right after the request starts, in both modes. The controller
            // can be null, so the call is skipped when no keyboard controller is available.
            keyboard?.hide()
        }
    }
}

/**
 * Generic button for submission
 * @param textId text displayed on the button
 * @param loading when some parent composable is making an async operation and we don't want to
 * make the user tap again
 */
@Composable
fun SubmitButton(
    textId: String,
    loading: MutableState<Boolean>,
    validInputs: Boolean,
    onClick: () -> Unit
) {
    // The button stays disabled while a request is running or the inputs are invalid, so a second
    // tap can't start a duplicate request.
    Button(
        onClick = onClick,
        modifier = Modifier
            .padding(3.dp)
            .fillMaxWidth(),
        enabled = !loading.value && validInputs,
        shape = CircleShape
    ) {
        // While loading, a 24dp spinner replaces the label, so the button keeps its place in the
        // layout.
        if (loading.value) CircularProgressIndicator(modifier = Modifier.size(24.dp))
        else Text(text = textId, modifier = Modifier.padding())
    }
}
