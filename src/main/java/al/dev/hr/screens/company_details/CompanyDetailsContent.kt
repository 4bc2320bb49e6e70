package al.dev.hr.screens.company_details

import al.dev.hr.R
import al.dev.hr.data.helpers.State
import al.dev.hr.model.company.Company
import al.dev.hr.utils.ShowSnackbar
import al.dev.hr.utils.toLocalDate
import al.dev.hr.utils.toStringDate
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility.Companion.Gone
import androidx.constraintlayout.compose.Visibility.Companion.Visible
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongMethod", "CyclomaticComplexMethod")
@Composable
fun CompanyDetailsScreen(
    snackbarHostState: SnackbarHostState,
    viewModel: CompanyDetailsViewModel = hiltViewModel(),
    topPadding: Dp
) {
    val coroutineScope = rememberCoroutineScope()
    val unexpectedError = stringResource(R.string.unexpected_error)

    // This remembers the view model's own state object, so toggling it here also changes
    // viewModel.isModify as seen by the form and the save handler.
    val isModify = rememberSaveable { viewModel.isModify }
    val isLoading = rememberSaveable { mutableStateOf(false) }
    val showDatePickerDialog = rememberSaveable { mutableStateOf(false) }
    val datePickerState = rememberDatePickerState()
    val companyDetailsState by viewModel.companyDetails.collectAsStateWithLifecycle()
    when (companyDetailsState) {
        is State.UnknownFailure -> {
            ShowSnackbar(
                coroutine = coroutineScope,
                snackbarHostState = snackbarHostState,
                message = unexpectedError
            )
        }

        is State.Data -> {
            // This branch runs during composition, so every recomposition while the state stays
            // Data copies the company back into all of these fields.
            val company = (companyDetailsState as State.Data<Company>).data
            viewModel.company = company
            viewModel.companyName.value = company.name
            viewModel.streetName.value = company.address.streetName
            viewModel.streetNumber.value = company.address.streetNumber
            viewModel.city.value = company.address.city
            viewModel.country.value = company.address.country
            viewModel.vatId.value = company.nipt
            // The stored date is parsed as yyyy-MM-dd and shown as dd/MM/yyyy, for example
            // "2021-03-05" gives "05/03/2021".
            viewModel.createdDate.value = toLocalDate(
                company.dateStarted, "yyyy-MM-dd"
            )
            viewModel.createdDateLabel.value = toStringDate(
                viewModel.createdDate.value, "dd/MM/yyyy"
            )
            viewModel.shortName.value = company.shortName
            viewModel.url.value = company.url
            // The employer's full name is built as first name, one space, then last name.
            viewModel.selectedEmployee.value =
                company.employer.firstname + " " + company.employer.lastname
            viewModel.selectedEmployeeId.value = company.employer.id
            viewModel.phoneNumber.value = company.phone
            viewModel.email.value = company.email
        }

        is State.Failed -> {
            ShowSnackbar(
                coroutine = coroutineScope,
                snackbarHostState = snackbarHostState,
                message = (companyDetailsState as State.Failed).message
            )
        }

        else -> {}
    }
    val limitedEmployeesState by viewModel.allLimitedEmployees.collectAsStateWithLifecycle()
    // Only Loading sets the spinner. Every other outcome clears it, including failures after the
    // snackbar is shown. As an expression, this when must cover every State case because it has no
    // else.
    isLoading.value = when (limitedEmployeesState) {
        is State.UnknownFailure -> {
            ShowSnackbar(
                coroutine = coroutineScope,
                snackbarHostState = snackbarHostState,
                message = unexpectedError
            )
            false
        }

        is State.Failed -> {
            ShowSnackbar(
                coroutine = coroutineScope,
                snackbarHostState = snackbarHostState,
                message = (limitedEmployeesState as State.Failed).message
            )
            false
        }

        is State.Data -> {
            // The employee list is kept in the view model for the form. Failed or empty loads
            // leave the previous list in place.
            viewModel.employees.value = (limitedEmployeesState as State.Data).data
            false
        }

        is State.Loading -> true

        is State.Empty -> false
    }
    when (
        viewModel.saveCompanyDetailsState.collectAsStateWithLifecycle().value
    ) {
        is State.UnknownFailure -> {
            ShowSnackbar(
                coroutine = coroutineScope,
                snackbarHostState = snackbarHostState,
                message = stringResource(R.string.company_changes_failed)
            )
        }

        is State.Data -> {
            // A successful save leaves modify mode, which locks the form again.
            isModify.value = false
        }

        else -> {}
    }
    ConstraintLayout(
        constraintSet = ConstraintSet {
            val nameLabel = createRefFor(constraintTag = nameLabelTag)
            val nameText = createRefFor(constraintTag = nameTextTag)
            var addressLabel = createRefFor(constraintTag = addressLabelTag)
            val addressText = createRefFor(constraintTag = addressTextTag)
            val companyDetailsBoxStartGuide = createGuidelineFromStart(
                fraction = ConstraintLayoutFactory.startDividerFraction
            )
            val divider = createRefFor(constraintTag = dividerTag)
            val formBox = createRefFor(constraintTag = formBoxTag)

            constrain(ref = nameLabel) {
                top.linkTo(anchor = parent.top)
                start.linkTo(anchor = parent.start)
                start.linkTo(
                    anchor = companyDetailsBoxStartGuide,
                    goneMargin = LeftExtraPadding.dp
                )
                // The header row is laid out only when topPadding is at least Default.dp.
                // Otherwise it is gone and nameText moves to the parent's top.
                visibility = if (topPadding >= Default.dp) Visible else Gone
                width = Dimension.fillToConstraints
            }
            constrain(ref = nameText) {
                // This must match the visibility rule above so that nameText never anchors to a
                // gone view.
                if (topPadding >= Default.dp) {
                    top.linkTo(anchor = nameLabel.bottom)
                } else {
                    top.linkTo(anchor = parent.top)
                }
                start.linkTo(anchor = parent.start)
                start.linkTo(
                    anchor = companyDetailsBoxStartGuide,
                    goneMargin = LeftExtraPadding.dp
                )
                width = Dimension.fillToConstraints
            }
            // Packed keeps the label and address texts stacked together instead of spreading them
            // over the height.
            createVerticalChain(
                nameLabel,
                addressLabel,
                addressText,
                chainStyle = ChainStyle.Packed
            )

            constrain(ref = divider) {
                top.linkTo(anchor = nameText.bottom)
                bottom.linkTo(anchor = parent.bottom)
                start.linkTo(
                    anchor = companyDetailsBoxStartGuide,
                    margin = ConstraintLayoutFactory.dividerPadding.dp
                )
                // The divider stretches from below nameText down to the parent's bottom.
                height = Dimension.fillToConstraints
            }

            constrain(ref = formBox) {
                top.linkTo(anchor = nameText.bottom, margin = ConstraintLayoutFactory.defaultPadding.dp)
                linkTo(start = divider.end, end = parent.end)
                width = Dimension.fillToConstraints
                // The form takes all remaining space right of the divider. Both dimensions come
                // from its constraints.
                height = Dimension.fillToConstraints
            }
        }
    ) {
        Row(
            modifier = Modifier
                .layoutId(layoutId = nameLabelTag)
                .padding(all = ConstraintLayoutFactory.defaultPadding.dp)
        ) {
            Text(
                text = viewModel.companyName.value,
                style = scriptHeadline,
                modifier = Modifier.padding(start = (ConstraintLayoutFactory.defaultPadding * 4).dp),
                color = MaterialTheme.colorScheme.onBackground
            )
            // The edit toggle is offered only when topPadding is positive.
            if (topPadding > 0.dp) {
                Spacer(modifier = Modifier.weight(weight = 1f))
                IconButton(
                    onClick = {
                        isModify.value = !isModify.value
                        if (!isModify.value) {
                            viewModel.isEmployeeDialogOpen.value = false
                            viewModel.validateCompanyInput()
                            viewModel.addressList.forEach { textFieldValueItemValid ->
                                textFieldValueItemValid.isValid.value = true
                            }
                        }
                    },
                    modifier = Modifier
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_edit),
                        contentDescription = null,
                        modifier = Modifier,
                        tint = MaterialTheme.colorScheme.onBackground
                    )
                }
            }
        }
        Text(
            text = AddressText,
            style = scriptHeadline,
            modifier = Modifier
                .layoutId(layoutId = addressLabelTag)
                .padding(all = ConstraintLayoutFactory.defaultPadding.dp),
            color = MaterialTheme.colorScheme.onBackground
        )
        Text(
            text = CompaniesMockupJSONArray.getCompany().addressString,
            style = inter,
            color = MaterialTheme.colorScheme.onBackground,
            modifier = Modifier
                .layoutId(layoutId = addressTextTag)
                .padding(all = 24.dp)
        )
        VerticalDivider(
            modifier = Modifier
                .layoutId(layoutId = dividerTag)
                .padding(vertical = ConstraintLayoutFactory.defaultPadding.dp),
            color = MaterialTheme.colorScheme.onSurface
        )

        CompanyDetailsForm(
            modifier = Modifier
                .layoutId(layoutId = formBoxTag)
                .padding(
                    start = ConstraintLayoutFactory.defaultPadding.dp,
                    end = ConstraintLayoutFactory.defaultPadding.dp,
                    bottom = ConstraintLayoutFactory.defaultPadding.dp,
                    top = CompanyDetailsNonFormWithModifyBarHeight.dp
                ),
            viewModel = viewModel,
            isLoading = isLoading,
            isModify = isModify,
            createdDate = viewModel.createdDate.value,
            userListWithEmployee = viewModel.employees.value?.map {
                // A null employee list becomes an empty list. Null entries become a default
                // UserListWithEmployee, so the list has one item per employee.
                it?.toUserListWithEmployee() ?: UserListWithEmployee()
            } ?: emptyList(),
            createdDateLabel = viewModel.createdDateLabel.value,
            showDatePickerDialog = showDatePickerDialog,
            datePickerState = datePickerState
        )
    }
    if (showDatePickerDialog.value) {
        // This runs on every composition while the dialog is open, so the fields follow the
        // picker's current selection before any button is pressed. Confirm and dismiss both only
        // close the dialog and neither restores the earlier date. With no selection yet, the
        // fields keep the company's date.
        if (datePickerState.selectedDateMillis != null) {
            // The picked day is stored one day later than toLocalDate yields for the picker's
            // millis, and the label is rebuilt from that shifted date.
            viewModel.createdDate.value = datePickerState.selectedDateMillis!!.toLocalDate().plusDays(1)
            viewModel.createdDateLabel.value = toStringDate(viewModel.createdDate.value, "dd/MM/yyyy")
        }
        DatePickerDialog(
            onDismissRequest = {
                showDatePickerDialog.value = false
            },
            confirmButton = {
                Button(onClick = { showDatePickerDialog.value = false }) {
                    Text(text = stringResource(R.string.datepicker_confirm))
                }
            },
            dismissButton = {
                Button(onClick = { showDatePickerDialog.value = false }) {
                    Text(text = stringResource(R.string.datepicker_dismiss))
                }
            }
        ) {
            DatePicker(state = datePickerState)
        }
    }
}
