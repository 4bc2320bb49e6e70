/*
 * Shared helpers for the screens. Network results become a `State` in a `MutableStateFlow`
 * (`handleStateResponse`) or a LiveData value (`handleResponse`), and Compose renders that `State`
 * through `handle`, which shows a spinner, the data or a snackbar, and sends a 401 back to login.
 * The rest are stateless conversions: date and time parsing and formatting, HTML-styled resource
 * strings, hex colours, walking a `Context` to its activity, calendar month tracking, role checks
 * and coroutine launching.
 */
package al.dev.hr.utils

import al.dev.hr.R
import al.dev.hr.data.APIError
import al.dev.hr.data.helpers.NetworkResponse
import al.dev.hr.model.Role
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.text.Html
import android.text.Spanned
import androidx.activity.ComponentActivity
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.core.CalendarMonth
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.Month
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Success renders `content`; every other outcome renders nothing and queues a snackbar message
 * instead.
 */
@Composable
fun <T> NetworkResponse<Any, APIError>.handleResponseComposite(
    scope: CoroutineScope = rememberCoroutineScope(),
    snackbar: SnackbarHostState,
    content: @Composable () -> Unit
) {
    when (this) {
        is NetworkResponse.Success -> {
            content()
        }

        is NetworkResponse.ApiError -> {
            // Keyed on the host state, so the message is queued once when this branch enters
            // composition, not on every recomposition. The inner launch runs in `scope`, so the
            // suspended `showSnackbar` is not cancelled when the branch leaves composition.
            LaunchedEffect(snackbar) {
                scope.launch {
                    snackbar.showSnackbar(body.errorMessage.orEmpty())
                }
            }
        }

        is NetworkResponse.NotFound -> {
            LaunchedEffect(snackbar) {
                scope.launch {
                    snackbar.showSnackbar("Not found")
                }
            }
        }

        is NetworkResponse.NetworkError -> {
            LaunchedEffect(snackbar) {
                scope.launch {
                    snackbar.showSnackbar("The connection failed")
                }
            }
        }

        is NetworkResponse.UnknownError -> {
            LaunchedEffect(snackbar) {
                scope.launch {
                    snackbar.showSnackbar("An error occurred")
                }
            }
        }
    }
}

/**
 * Dispatches on the current `State` value. `Loading`, `UnknownFailure`, `Failed` and `Data` each
 * have a branch, and any other state (such as `Empty` from `executeWithRoles`) draws nothing.
 */
@Composable
fun <T> State<al.dev.hr.data.helpers.State<T>>.handle(
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    navController: NavController,
    loadingModifier: Modifier = Modifier,
    onLoading: @Composable () -> Unit = {
        Box(
            modifier = loadingModifier.fillMaxWidth(), contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    },
    onData: @Composable (T) -> Unit
) {
    // Resolved up front because `stringResource` must be called from composition, while
    // `ShowSnackbar` only takes a plain string.
    val unexpectedError = stringResource(id = R.string.error_unexpected)
    when (val actualValue = value) {
        al.dev.hr.data.helpers.State.Loading -> {
            onLoading()
        }

        al.dev.hr.data.helpers.State.UnknownFailure -> {
            ShowSnackbar(scope, snackbarHostState, unexpectedError)
        }

        is al.dev.hr.data.helpers.State.Failed -> {
            // Unauthorized: go back to login and drop the home screen from the back stack, once
            // for this failure, not on every recomposition; a login screen already on top (another
            // request's 401) is reused
            if (actualValue.code == 401) {
                LaunchedEffect(actualValue) {
                    navController.navigate("LoginScreen") {
                        popUpTo("HomeScreen") { inclusive = true }
                        launchSingleTop = true
                    }
                }
            }
            // Runs for every `Failed`, including the 401 case, so the message also appears over
            // the login screen.
            ShowSnackbar(scope, snackbarHostState, actualValue.message)
        }

        is al.dev.hr.data.helpers.State.Data -> {
            onData(actualValue.data)
        }

        else -> {

        }
    }
}

/**
 * The effect is keyed on `scope`, not `message`. With the same scope, this call site queues only
 * the message present when it first entered composition; a later message passed there does not
 * trigger a new snackbar.
 */
@Composable
fun ShowSnackbar(
    scope: CoroutineScope, snackbarHostState: SnackbarHostState, message: String
) {
    LaunchedEffect(scope) {
        scope.launch(Dispatchers.Main) {
            snackbarHostState.showSnackbar(message)
        }
    }
}

// Clickable without the ripple indication
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = then(composed {
    // `remember` inside `composed` gives each modified element its own interaction source that
    // survives recomposition.
    clickable(indication = null,
        interactionSource = remember { MutableInteractionSource() }) {
        onClick()
    }
})

/**
 * On Success the body is cast unchecked to `T`, so a wrong type surfaces only when the value is
 * read. `LiveData.value` must be set on the main thread, so callers must invoke this there.
 */
suspend fun <T> NetworkResponse<Any, APIError>.handleResponse(
    data: MutableLiveData<T>,
    onError: (NetworkResponse<Any, APIError>) -> Unit
) {
    if (this is NetworkResponse.Success) {
        data.value = body as T
    } else {
        onError(this)
    }
}

/**
 * On Success the flow is set to `Data` before `onSuccess` runs, so the callback already sees the
 * new state. `ApiError` keeps its HTTP code in `Failed`, which is what lets `handle` spot a 401.
 * `NotFound`, `NetworkError` and `UnknownError` all collapse to `UnknownFailure`.
 */
fun <T> NetworkResponse<Any, APIError>.handleStateResponse(
    state: MutableStateFlow<al.dev.hr.data.helpers.State<T>>, onSuccess: (T) -> Unit
) {
    when (this) {
        is NetworkResponse.Success -> {
            state.value = al.dev.hr.data.helpers.State.Data(body as T)
            onSuccess(body as T)
        }

        is NetworkResponse.ApiError -> {
            state.value = al.dev.hr.data.helpers.State.Failed(code, body.errorMessage.orEmpty())
        }

        else -> {
            state.value = al.dev.hr.data.helpers.State.UnknownFailure
        }
    }
}

/**
 * Same mapping as the overload above, without a success callback.
 */
fun <T> NetworkResponse<Any, APIError>.handleStateResponse(
    state: MutableStateFlow<al.dev.hr.data.helpers.State<T>>
) {
    when (this) {
        is NetworkResponse.Success -> {
            state.value = al.dev.hr.data.helpers.State.Data(body as T)
        }

        is NetworkResponse.ApiError -> {
            state.value = al.dev.hr.data.helpers.State.Failed(code, body.errorMessage.orEmpty())
        }

        else -> {
            state.value = al.dev.hr.data.helpers.State.UnknownFailure
        }
    }
}

fun String.toLocalDateTime(pattern: String): LocalDateTime {
    // A new formatter is built on each call. Parsing throws `DateTimeParseException` when the text
    // does not match the pattern.
    val formatter = DateTimeFormatter.ofPattern(pattern)
    return LocalDateTime.parse(this, formatter)
}

fun String.toLocalTime(pattern: String): LocalTime {
    // For example, "14:30" with "HH:mm" gives 14:30; "2:30" fails, because HH needs two digits.
    val formatter = DateTimeFormatter.ofPattern(pattern)
    return LocalTime.parse(this, formatter)
}

fun String.toLocalDate(pattern: String): LocalDate {
    val formatter = DateTimeFormatter.ofPattern(pattern)
    return LocalDate.parse(this, formatter)
}

/**
 * Formatting throws when the pattern asks for a field the value lacks.
 */
fun LocalDateTime.toStringDateTime(pattern: String): String {
    return format(DateTimeFormatter.ofPattern(pattern))
}

fun LocalDate.toStringDate(pattern: String): String {
    return format(DateTimeFormatter.ofPattern(pattern))
}

/**
 * Null becomes 0.
 */
private fun Int?.orEmpty() = this ?: 0

fun Resources.getHtmlSpannedString(@StringRes id: Int): Spanned {
    return getString(id).toHtmlSpan()
}

fun Resources.getHtmlSpannedString(
    @StringRes id: Int, vararg formatArgs: Any
): Spanned {
    // Format arguments are substituted before HTML parsing, so any markup inside an argument is
    // parsed as HTML too.
    return getString(id, *formatArgs).toHtmlSpan()
}

fun Resources.getQuantityHtmlSpannedString(
    @PluralsRes id: Int, quantity: Int
): Spanned {
    // The plural form is picked from the quantity by the current locale's rules.
    return getQuantityString(id, quantity).toHtmlSpan()
}

fun Resources.getQuantityHtmlSpannedString(
    @PluralsRes id: Int, quantity: Int, vararg formatArgs: Any
): Spanned {
    return getQuantityString(id, quantity, *formatArgs).toHtmlSpan()
}

fun Context.getHtmlSpannedString(@StringRes id: Int): Spanned {
    return getString(id).toHtmlSpan()
}

fun Context.getHtmlSpannedString(
    @StringRes id: Int, vararg formatArgs: Any
): Spanned {
    return getString(id, *formatArgs).toHtmlSpan()
}

fun Context.getQuantityHtmlSpannedString(
    @PluralsRes id: Int, quantity: Int
): Spanned {
    // Same as the `Resources` variants, via this context's resources.
    return resources.getQuantityString(id, quantity).toHtmlSpan()
}

fun Context.getQuantityHtmlSpannedString(
    @PluralsRes id: Int, quantity: Int, vararg formatArgs: Any
): Spanned {
    return resources.getQuantityString(id, quantity, *formatArgs).toHtmlSpan()
}

fun String.toHtmlSpan(): Spanned {
    // Legacy mode separates block-level elements with blank lines.
    return Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
}

fun Color.Companion.fromHex(color: String): Color {
    // An empty string maps to transparent. Other input goes to `parseColor`, which accepts
    // "#RRGGBB" or "#AARRGGBB" (and some colour names) and throws `IllegalArgumentException`
    // otherwise.
    return if (color.isEmpty()) {
        Color.Transparent
    } else {
        Color(android.graphics.Color.parseColor(color))
    }
}

/**
 * Unwraps `ContextWrapper` layers recursively and returns null when the chain ends without a
 * `ComponentActivity`.
 */
fun Context.getActivity(): ComponentActivity? = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}

/**
 * Unlike `getActivity`, this accepts any `Activity` and throws instead of returning null. The loop
 * stops at the first context that is not a wrapper.
 */
fun Context.findActivity(): Activity {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    throw IllegalStateException("no activity")
}

fun String?.orNotNullEmpty(): String {
    // The literal text "null" (as produced by string-formatting a null) also becomes empty.
    return if (this == null || this == "null") "" else this
}

fun <T> Array<T>.indexOfOrNull(value: T): Int? {
    // Maps `indexOf`'s -1 to null. With duplicates, the first index wins.
    return indexOf(value).let {
        if (it == -1) {
            null
        } else {
            it
        }
    }
}

/**
 * The first month the calendar shows whole, starting from its first visible month; onChange hears
 * of each month that becomes the first whole one.
 */
@Composable
fun rememberFirstCompletelyVisibleMonth(state: CalendarState, onChange: (CalendarMonth) -> Unit): CalendarMonth {
    // Starts from `firstVisibleMonth` until layout info arrives.
    val visibleMonth = remember(state) { mutableStateOf(state.firstVisibleMonth) }
    LaunchedEffect(state) {
        snapshotFlow {
            val info = state.layoutInfo
            // A month counts only if it lies wholly inside the viewport. With a viewport of
            // 0..1000, a month at offset -200 and size 600 fails, while one at 400 with size 600
            // ends at 1000 and passes. Frames with no such month yield null and are filtered out.
            info.visibleMonthsInfo.firstOrNull {
                it.offset >= info.viewportStartOffset && it.offset + it.size <= info.viewportEndOffset
            }?.month
        }
            .filterNotNull()
            .collect { month ->
                visibleMonth.value = month
                // `snapshotFlow` drops repeated equal values, so this fires only when the month
                // changes.
                onChange(month)
            }
    }
    return visibleMonth.value
}

fun YearMonth.displayText(short: Boolean = false): String {
    // Uses the full month name by default, followed by the year.
    return "${month.displayText(short)} $year"
}

fun Month.displayText(short: Boolean = true): String {
    val style = if (short) TextStyle.SHORT else TextStyle.FULL
    // Always English, whatever the device locale.
    return getDisplayName(style, Locale.ENGLISH)
}

fun DayOfWeek.displayText(uppercase: Boolean = false): String {
    // MONDAY gives "Mon", or "MON" when uppercase is true.
    return getDisplayName(TextStyle.SHORT, Locale.ENGLISH).let {
        if (uppercase) it.uppercase(Locale.ENGLISH) else it
    }
}

/**
 * Returns the launched `Job`. `onPreExecute` and `onPostExecute` run on the scope's dispatcher,
 * and only `doInBackground` moves to IO.
 */
fun <R : Any?> CoroutineScope.executeAsyncTask(
    onPreExecute: () -> Unit,
    doInBackground: () -> R,
    onPostExecute: (R) -> Unit
) = launch {
    onPreExecute()

    val result = withContext(Dispatchers.IO) {
        doInBackground()
    }

    // Skipped if the scope is cancelled while the background work runs, because `withContext`
    // rethrows the cancellation.
    onPostExecute(result)
}

fun <T> MutableStateFlow<al.dev.hr.data.helpers.State<T>>.executeWithRoles(
    roles: List<Role>, userRole: String, onHasPermission: () -> Unit
) {
    // Without permission the flow becomes `Empty`, which `handle` renders as nothing, and
    // `onHasPermission` is not called.
    if (userRole.hasRoles(roles)) {
        onHasPermission()
    } else {
        value = al.dev.hr.data.helpers.State.Empty
    }
}

fun String.hasRoles(roles: List<Role>): Boolean {
    // An exact, case-sensitive match against `Role.value`. An empty role is always denied, even if
    // a `Role` has an empty value.
    return if (this.isNotEmpty()) {
        roles.firstOrNull { it.value == this } != null
    } else {
        false
    }
}

/** The same check for callers that hand the role in (a JVM name of its own beside the extension). */
@JvmName("roleHasRoles")
fun hasRoles(role: String, roles: List<Role>): Boolean = role.hasRoles(roles)

fun Activity.isMyServiceRunning(serviceClass: Class<*>): Boolean {
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    // `Int.MAX_VALUE` removes the cap on the list length. On newer Android versions the system
    // lists only the caller's own services.
    for (service in manager.getRunningServices(Int.MAX_VALUE)) {
        // Compares the fully qualified class name.
        if (serviceClass.name == service.service.className) {
            return true
        }
    }

    return false
}

// Reverses a [year, month, day] list into "day/month/year"
fun List<Int>.toDateString() = "${this[2]}/${this[1]}/${this[0]}"

// Minutes as "HH:mm", e.g. 135 gives "02:15"
fun convertMinutesToTime(minutes: Int): String = "%02d:%02d".format(minutes / 60, minutes % 60)

// dp to pixels on this screen, e.g. for DraggableCard's offset
fun dp(value: Float): Float = value * Resources.getSystem().displayMetrics.density
