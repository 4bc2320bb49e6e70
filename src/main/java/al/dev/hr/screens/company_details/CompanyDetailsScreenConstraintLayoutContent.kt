/*
 * Lays out the company details screen inside a ConstraintLayout: a loading bar pinned to the top,
 * a date picker dialog shown on demand, and a scrollable form of company fields below the bar. All
 * state is passed in or read from CompanyDetailsViewModel. Each outlined text field reads a view
 * model state value and writes each edit straight back, while the isModify flag decides whether
 * inputs are enabled and which buttons appear. The created-date field opens the dialog by setting
 * showDatePickerDialog, and the dialog's OK and dismiss actions receive that same flag, so the
 * caller owns it across recompositions. The loading flag only adds or removes the bar; the form
 * stays composed and linked beneath it either way.
 */
package al.dev.hr.screens.company_details

import al.dev.hr.R
import al.dev.hr.ui.widgets.text_fields.ClickableTextField
import al.dev.hr.ui.widgets.text_fields.HeaderText
import al.dev.hr.ui.widgets.text_fields.OutlinedExposedDropdownMenu
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

// Content of the company details ConstraintLayout: a loading bar on top and the scrollable details form below it.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ConstraintLayoutScope.CompanyDetailsScreenConstraintLayoutContent(
    showDatePickerDialog: MutableState<Boolean>,
    loading: MutableState<Boolean>,
    datePickerState: DatePickerState,
    viewModel: CompanyDetailsViewModel,
    topPadding: Float,
    isModify: MutableState<Boolean>
) {
    // The ConstraintLayoutScope receiver is kept in a local so the modifier blocks below can reach
    // constrainAs explicitly through with(scope).
    val scope = this
    // createRefs returns a set of layout references meant for destructuring. Only the first two
    // are used, one for the bar and one for the form column.
    val refs = scope.createRefs()
    // component1 and component2 are the destructuring functions of that set, called by hand here.
    // Each returns a distinct reference, so the two composables never share constraints.
    val topProgressBar = refs.component1()
    val column = refs.component2()
    // The bar is composed only while loading is true. The column keeps its top link to this
    // reference in both cases, so its placement depends on how the link margins treat the bar.
    if (loading.value) {
        LinearProgressIndicator(
            modifier = with(scope) {
                // Width comes from fillMaxWidth, so the bar is pinned only at the parent's top and
                // start and needs no end link.
                Modifier.fillMaxWidth().constrainAs(topProgressBar) {
                    top.linkTo(anchor = parent.top)
                    start.linkTo(anchor = parent.start)
                }
            }
        )
    }
    // Confirm applies the picked date to the form; dismissing leaves it unchanged.
    if (showDatePickerDialog.value) {
        // The dialog is in the composition only while the flag is true, and the created-date field
        // sets it on click. OK stays disabled until the picker has a selected date, so the confirm
        // action cannot be triggered while selectedDateMillis is null.
        DatePickerDialog(
            onDismissRequest = HideDatePickerAction(showDatePickerDialog),
            confirmButton = {
                TextButton(
                    onClick = ConfirmDatePickerAction(viewModel, datePickerState, showDatePickerDialog),
                    enabled = datePickerState.selectedDateMillis != null
                ) { Text(text = stringResource(R.string.ok)) }
            },
            shape = RoundedCornerShape(6.dp),
            content = {
                DatePicker(
                    state = datePickerState,
                    showModeToggle = true,
                )
            }
        )
    }
    // Every OutlinedTextField below holds no text of its own. It shows a view model state value
    // and writes each keystroke back, so the view model holds the only copy of the form. All
    // inputs, including the date field and the employee dropdown, are disabled unless isModify is
    // true. Headers and the dropdown use topPadding, a Float turned into dp, as the space above
    // them.
    Column(
        modifier = with(scope) {
            // Padding comes before verticalScroll, so the 16dp side margins stay outside the
            // scrolling area and do not move with the content. The vertical padding is zero; the
            // top gap comes from the constraint margins below.
            Modifier.padding(16.0.dp, 0.0.dp).verticalScroll(
                state = rememberScrollState()
            ).constrainAs(column) {
                // With margin 0 the form starts right under the bar. ConstraintLayout applies
                // goneMargin (10dp) only when the anchor counts as gone, and then uses it as the
                // gap instead of the normal margin.
                top.linkTo(anchor = topProgressBar.bottom, margin = 0.0.dp, goneMargin = 10.0.dp)
                start.linkTo(anchor = parent.start)
                end.linkTo(anchor = parent.end)
                bottom.linkTo(anchor = parent.bottom)
                // fillToConstraints sizes the column to the span between the parent's start
                // and end links rather than to its content; its height ends at the parent's
                // bottom, so the form scrolls within the screen.
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            HeaderText(
                text = stringResource(id = R.string.company_name),
                modifier = Modifier.padding(0.0.dp, topPadding.dp, 0.0.dp, 0.0.dp)
            )
            OutlinedTextField(
                value = viewModel.companyName.value,
                onValueChange = { text -> viewModel.companyName.value = text },
                modifier = Modifier.fillMaxWidth(),
                enabled = isModify.value,
                label = { Text(text = "Name") }
            )
            HeaderText(
                text = stringResource(R.string.address),
                modifier = Modifier.padding(0.0.dp, topPadding.dp, 0.0.dp, 0.0.dp)
            )
            OutlinedTextField(
                value = viewModel.streetName.value,
                onValueChange = { text -> viewModel.streetName.value = text },
                modifier = Modifier.fillMaxWidth(),
                enabled = isModify.value,
                label = { Text(text = "Street name") }
            )
            OutlinedTextField(
                value = viewModel.streetNumber.value,
                onValueChange = { text -> viewModel.streetNumber.value = text },
                modifier = Modifier.fillMaxWidth(),
                enabled = isModify.value,
                label = { Text(text = "Number") }
            )
            OutlinedTextField(
                value = viewModel.city.value,
                onValueChange = { text -> viewModel.city.value = text },
                modifier = Modifier.fillMaxWidth(),
                enabled = isModify.value,
                label = { Text(text = "City") }
            )
            OutlinedTextField(
                value = viewModel.country.value,
                onValueChange = { text -> viewModel.country.value = text },
                modifier = Modifier.fillMaxWidth(),
                enabled = isModify.value,
                label = { Text(text = "Country") }
            )
            OutlinedTextField(
                value = viewModel.vatId.value,
                onValueChange = { text -> viewModel.vatId.value = text },
                modifier = Modifier.fillMaxWidth(),
                enabled = isModify.value,
                label = { Text(text = "VAT ID") }
            )
            ClickableTextField(
                modifier = Modifier.fillMaxWidth(),
                value = viewModel.createdDateLabel,
                labelText = stringResource(R.string.created_date),
                leadingIcon = painterResource(R.drawable.round_today),
                enabled = isModify.value,
                onClick = { showDatePickerDialog.value = true }
            )
            OutlinedTextField(
                value = viewModel.shortName.value,
                onValueChange = { text -> viewModel.shortName.value = text },
                modifier = Modifier.fillMaxWidth(),
                enabled = isModify.value,
                label = { Text(text = "Short name") }
            )
            OutlinedTextField(
                value = viewModel.url.value,
                onValueChange = { text -> viewModel.url.value = text },
                modifier = Modifier.fillMaxWidth(),
                enabled = isModify.value,
                label = { Text(text = "Company URL") }
            )
            HeaderText(
                text = stringResource(R.string.administrator),
                modifier = Modifier.padding(0.0.dp, topPadding.dp, 0.0.dp, 0.0.dp)
            )
            OutlinedExposedDropdownMenu(
                list = viewModel.employees.value,
                label = stringResource(R.string.employees),
                value = viewModel.selectedEmployee,
                modifier = Modifier.fillMaxWidth().padding(0.0.dp, topPadding.dp, 0.0.dp, 0.0.dp),
                enabled = isModify.value
            ) { selected ->
                // The dropdown shows the name; the id is what is saved.
                viewModel.selectedEmployeeId.value = selected.id
            }
            OutlinedTextField(
                value = viewModel.phoneNumber.value,
                onValueChange = { text -> viewModel.phoneNumber.value = text },
                modifier = Modifier.fillMaxWidth(),
                enabled = isModify.value,
                label = { Text(text = "Phone number") }
            )
            OutlinedTextField(
                value = viewModel.email.value,
                onValueChange = { text -> viewModel.email.value = text },
                modifier = Modifier.fillMaxWidth(),
                enabled = isModify.value,
                label = { Text(text = "Email") }
            )
            Spacer(modifier = Modifier.height(16.0.dp))
            if (isModify.value) {
                // Edit mode shows Cancel and Save side by side. Each has weight 0.5, so they
                // split the width left after the 16dp spacer equally. Cancel leaves edit mode
                // and puts the company's values back. Save only calls saveCompany and does not
                // change isModify here.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    content = {
                        Button(
                            onClick = {
                                isModify.value = false
                                viewModel.resetCompanyState()
                            },
                            modifier = Modifier.weight(0.5f),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colorResource(id = R.color.grey)
                            ),
                            content = { Text(text = "Cancel") }
                        )
                        Spacer(modifier = Modifier.width(16.0.dp))
                        Button(
                            onClick = { viewModel.saveCompany() },
                            modifier = Modifier.weight(0.5f),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colorResource(id = R.color.success)
                            ),
                            content = { Text(text = "Save") }
                        )
                    }
                )
            } else {
                // In view mode a single full-width Modify button takes the place of the Cancel and
                // Save row. Setting isModify to true enables every input above, and on the next
                // recomposition this button is replaced by that row.
                Button(
                    onClick = { isModify.value = true },
                    modifier = Modifier.fillMaxWidth(),
                    content = { Text(text = "Modify") }
                )
            }
        }
    )
}
