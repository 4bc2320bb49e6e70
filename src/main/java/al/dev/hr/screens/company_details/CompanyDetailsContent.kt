/*
 * Renders the company details form and turns three view model state flows into snackbars and flags
 * before drawing the layout. The company details flow only reports failures. The limited employees
 * flow sets the shared loading flag and copies its list into the view model. The save flow reports
 * an unknown failure and ends modify mode on success. The loading, modify and date picker flags
 * belong to the caller and are shared with the layout content, which receives the same view model.
 */
package al.dev.hr.screens.company_details

import al.dev.hr.R
import al.dev.hr.data.helpers.State
import al.dev.hr.utils.ShowSnackbar
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * The company form. The view model fills it from the loaded company; this reports the loads' and
 * the save's failures, keeps the employee list for the administrator dropdown and leaves modify
 * mode once a save succeeds.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CompanyDetailsScreenContent(
    viewModel: CompanyDetailsViewModel,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    unexpectedError: String,
    isModify: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    showDatePickerDialog: MutableState<Boolean>,
    datePickerState: DatePickerState,
    topPadding: Dp
) {
    // The delegate re-reads the flow's current value on each recomposition, and collection pauses
    // while the lifecycle is below started.
    val companyDetailsState by viewModel.companyDetails.collectAsStateWithLifecycle()
    // Only the two failure kinds give feedback here; loading, data and empty states fall into the
    // empty else branch.
    when (companyDetailsState) {
        is State.UnknownFailure -> {
            ShowSnackbar(
                scope = coroutineScope,
                snackbarHostState = snackbarHostState,
                message = unexpectedError
            )
        }

        is State.Failed -> {
            ShowSnackbar(
                scope = coroutineScope,
                snackbarHostState = snackbarHostState,
                message = (companyDetailsState as State.Failed).message
            )
        }

        else -> {}
    }
    val limitedEmployeesState by viewModel.allLimitedEmployees.collectAsStateWithLifecycle()
    // The when has no else, so its value becomes the loading flag directly: only Loading yields
    // true, and every other outcome clears the flag.
    isLoading.value = when (limitedEmployeesState) {
        is State.UnknownFailure -> {
            ShowSnackbar(
                scope = coroutineScope,
                snackbarHostState = snackbarHostState,
                message = unexpectedError
            )
            false
        }

        is State.Failed -> {
            ShowSnackbar(
                scope = coroutineScope,
                snackbarHostState = snackbarHostState,
                message = (limitedEmployeesState as State.Failed).message
            )
            false
        }

        is State.Data -> {
            // The list is written into view model state during composition, on each recomposition
            // that sees Data.
            viewModel.employees.value = (limitedEmployeesState as State.Data).data
            false
        }

        is State.Loading -> true

        is State.Empty -> false
    }
    // UnknownFailure shows a fixed resource message instead of the passed unexpected error text.
    when (
        viewModel.saveCompanyDetailsState.collectAsStateWithLifecycle().value
    ) {
        is State.UnknownFailure -> {
            ShowSnackbar(
                scope = coroutineScope,
                snackbarHostState = snackbarHostState,
                message = stringResource(R.string.company_changes_failed)
            )
        }

        is State.Data -> {
            // A successful save leaves modify mode, which locks the form again. Each save passes
            // through Loading, so this runs once per save and a later Modify stays on.
            LaunchedEffect(Unit) { isModify.value = false }
        }

        else -> {}
    }
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // The topPadding argument passes the raw dp number through value, not the Dp wrapper.
        CompanyDetailsScreenConstraintLayoutContent(
            showDatePickerDialog = showDatePickerDialog,
            loading = isLoading,
            datePickerState = datePickerState,
            viewModel = viewModel,
            topPadding = topPadding.value,
            isModify = isModify
        )
    }
}
