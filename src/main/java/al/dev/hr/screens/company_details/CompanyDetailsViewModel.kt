/*
 * Backs a company-details edit form: on creation it loads the employee list and the company in
 * separate coroutines, each result published through its own StateFlow. When the company arrives,
 * it is stored and its values are copied into Compose MutableState fields that the UI edits.
 * saveCompany reads those fields back into a CompanyRequest, sends it, reports progress through
 * saveCompanyDetailsState, and on success reloads the company, which copies the saved values into
 * the fields again.
 */
package al.dev.hr.screens.company_details

import al.dev.hr.HRRepository
import al.dev.hr.data.helpers.NetworkResponse
import al.dev.hr.data.helpers.State
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper
import al.dev.hr.model.company.Company
import al.dev.hr.model.company.CompanyRequest
import al.dev.hr.model.company.EmployerRequest
import al.dev.hr.model.employee.Employee
import al.dev.hr.utils.handleStateResponse
import al.dev.hr.utils.toLocalDate
import al.dev.hr.utils.toStringDate
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CompanyDetailsViewModel @Inject constructor(
    private val repository: HRRepository,
    private val encryptedSharedPreferences: EncryptedPreferencesHelper,
): ViewModel() {

    /**
     * Starts as Loading, so observers see a loading state until the repository call in
     * loadAllLimitedEmployees completes.
     */
    private val _allLimitedEmployees = MutableStateFlow<State<List<Employee>>>(State.Loading)
    val allLimitedEmployees: StateFlow<State<List<Employee>>> = _allLimitedEmployees.asStateFlow()

    /**
     * Starts as Loading even before any save is attempted. A successful save publishes Data with
     * an empty string, which carries no content.
     */
    private val _saveCompanyDetailsState = MutableStateFlow<State<String>>(State.Loading)
    val saveCompanyDetailsState: StateFlow<State<String>> = _saveCompanyDetailsState.asStateFlow()

    private val _companyDetails = MutableStateFlow<State<Company>>(State.Loading)
    val companyDetails: StateFlow<State<Company>> = _companyDetails.asStateFlow()

    /**
     * The two loads run in separate coroutines, so their order of completion is not fixed.
     */
    init {
        loadAllLimitedEmployees()
        findCompany()
    }

    private fun loadAllLimitedEmployees() {
        viewModelScope.launch {
            repository.getAllLimitedEmployees().handleStateResponse(_allLimitedEmployees)
        }
    }

    private fun findCompany() {
        viewModelScope.launch {
            // The block stores the loaded company and fills the form fields from it; this is the
            // only place company is assigned.
            repository.findCompany().handleStateResponse(_companyDetails) {
                company = it
                resetCompanyState()
            }
        }
    }

    fun saveCompany() {
        // Does nothing while company is null, that is until findCompany has loaded it.
        company?.let {
            // Requires employees to hold an entry whose id equals selectedEmployeeId; otherwise
            // the !! throws NullPointerException.
            val employee = employees.value.firstOrNull { it.id == selectedEmployeeId.value }!!
            // The company's address is updated in place before being sent
            val address = it.address
            address.streetName = streetName.value
            address.streetNumber = streetNumber.value
            address.city = city.value
            address.country = country.value
            // dateStarted is written with the same "yyyy-MM-dd" pattern that resetCompanyState
            // parses. managerNid is the employee id as text, so id 7 becomes "7".
            val resultCompany = CompanyRequest(
                activated = it.activated,
                address = address,
                clientDTO = it.clientDTO,
                dateStarted = createdDate.value.toStringDate("yyyy-MM-dd"),
                email = email.value,
                employer = EmployerRequest(employee.id),
                id = it.id,
                managerLastName = employee.lastname,
                managerName = employee.firstname,
                managerNid = employee.id.toString(),
                name = companyName.value,
                nipt = vatId.value,
                phone = phoneNumber.value,
                shortName = shortName.value,
                status = it.status,
                url = url.value,
                username = it.username
            )
            // Set before the coroutine starts so the UI shows Loading while the request is in
            // flight.
            _saveCompanyDetailsState.value = State.Loading
            viewModelScope.launch {
                when (repository.saveCompany(resultCompany)) {
                    is NetworkResponse.Success -> {
                        // findCompany launches its own coroutine, so Data("") is published before
                        // the reload finishes. When the reload arrives, resetCompanyState
                        // overwrites the form fields with the server's values.
                        findCompany()
                        _saveCompanyDetailsState.value = State.Data("")
                    }

                    else -> _saveCompanyDetailsState.value = State.UnknownFailure
                }
            }
        }
    }

    /**
     * Null until findCompany's callback runs; saveCompany and resetCompanyState do nothing while
     * it is null.
     */
    var company: Company? = null

    val companyName: MutableState<String> = mutableStateOf("")
    val streetName: MutableState<String> = mutableStateOf("")
    val streetNumber: MutableState<String> = mutableStateOf("")
    val city: MutableState<String> = mutableStateOf("")
    val country: MutableState<String> = mutableStateOf("")
    val vatId: MutableState<String> = mutableStateOf("")
    /**
     * Holds the raw dateStarted text, while createdDate holds the parsed value; saveCompany reads
     * only createdDate.
     */
    val createdDateLabel: MutableState<String> = mutableStateOf("")
    val shortName: MutableState<String> = mutableStateOf("")
    val url: MutableState<String> = mutableStateOf("")
    /**
     * Null until a company loads. saveCompany looks this id up in employees.
     */
    val selectedEmployeeId: MutableState<Int?> = mutableStateOf(null)
    val employees: MutableState<List<Employee>> = mutableStateOf(listOf<Employee>())
    /**
     * Display text of the form "firstname lastname"; saveCompany does not read it.
     */
    val selectedEmployee: MutableState<String> = mutableStateOf("")
    val phoneNumber: MutableState<String> = mutableStateOf("")
    val email: MutableState<String> = mutableStateOf("")
    /**
     * Defaults to today's date until resetCompanyState replaces it with the company's start date.
     */
    val createdDate: MutableState<LocalDate> = mutableStateOf(LocalDate.now())

    /**
     * Public so the UI can discard edits by copying the stored company back into every field. Does
     * nothing while company is null.
     */
    fun resetCompanyState() {
        company?.let { company ->
            companyName.value = company.name
            streetName.value = company.address.streetName
            streetNumber.value = company.address.streetNumber
            city.value = company.address.city
            country.value = company.address.country
            vatId.value = company.nipt
            createdDateLabel.value = company.dateStarted
            createdDate.value = company.dateStarted.toLocalDate("yyyy-MM-dd")
            shortName.value = company.shortName
            url.value = company.url
            selectedEmployeeId.value = company.employer.id
            selectedEmployee.value = "${company.employer.firstname} ${company.employer.lastname}"
            phoneNumber.value = company.phone
            email.value = company.email
        }
    }
}
