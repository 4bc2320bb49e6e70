/*
 * Backs the home screen. On creation it reads the role from the stored JWT and starts one
 * coroutine per dashboard section; each fetches from HRRepository and publishes into its own
 * MutableStateFlow, which is exposed read-only. Most sections are gated through executeWithRoles,
 * while paid leaves and shift ending branch on the role themselves. It also registers the Firebase
 * messaging token with the backend and answers token questions (expiry, location flag, manager
 * role) by decoding the stored token on each call. Manager approve and deny actions report back
 * through callbacks rather than flows.
 */
package al.dev.hr.screens.home

import al.dev.hr.HRRepository
import al.dev.hr.data.helpers.NetworkResponse
import al.dev.hr.data.helpers.State
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper
import al.dev.hr.data.token.JWToken
import al.dev.hr.data.token.Payload
import al.dev.hr.model.Role
import al.dev.hr.model.company.IpAndMobileUsageResponse
import al.dev.hr.model.documents.DocumentType
import al.dev.hr.model.documents.EmployeeDocument
import al.dev.hr.model.employee.Employee
import al.dev.hr.model.office_status.OfficeStatus
import al.dev.hr.model.paid_leave.PaidLeave
import al.dev.hr.model.resource.Resource
import al.dev.hr.model.resource_properties.ResourceProperty
import al.dev.hr.model.token.SendDeviceTokenRequest
import al.dev.hr.utils.executeWithRoles
import al.dev.hr.utils.handleStateResponse
import al.dev.hr.utils.hasRoles
import al.dev.hr.utils.toLocalDate
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val repository: HRRepository,
    private val encryptedSharedPreferences: EncryptedPreferencesHelper
) : ViewModel() {

    /**
     * Every flow starts as State.Loading, so collectors show loading until that section's request
     * writes its result.
     */
    private val _officeStatus = MutableStateFlow<State<List<OfficeStatus>>>(State.Loading)
    val officeStatus = _officeStatus.asStateFlow()

    private val _paidLeaves = MutableStateFlow<State<List<PaidLeave>>>(State.Loading)
    val paidLeaves = _paidLeaves.asStateFlow()

    private val _contractManagement = MutableStateFlow<State<List<Employee>>>(State.Loading)
    val contractManagement = _contractManagement.asStateFlow()

    private val _recentResources = MutableStateFlow<State<List<Resource>>>(State.Loading)
    val recentResources = _recentResources.asStateFlow()

    private val _shiftEndingForAdmin = MutableStateFlow<State<List<Resource>>>(State.Loading)
    val shiftEndingForAdmin = _shiftEndingForAdmin.asStateFlow()

    private val _endingSoonResource = MutableStateFlow<State<List<ResourceProperty>>>(State.Loading)
    val endingSoonResource = _endingSoonResource.asStateFlow()

    private val _nearBirthdays = MutableStateFlow<State<List<Employee>>>(State.Loading)
    val nearBirthdays = _nearBirthdays.asStateFlow()

    private val _expiringSoon = MutableStateFlow<State<ArrayList<EmployeeDocument>>>(State.Loading)
    val expiringSoon = _expiringSoon.asStateFlow()

    private val _ipAndMobileUsage = MutableStateFlow<State<IpAndMobileUsageResponse>>(State.Loading)
    val ipAndMobileUsage = _ipAndMobileUsage.asStateFlow()

    init {
        // Each section is only loaded when the user's role is allowed to see it
        val userRole = getUserRole() ?: ""
        // The role is read once for all gated sections here; a missing token turns into an empty
        // string, so the role helpers always get a String.
        _officeStatus.executeWithRoles(listOf(Role.ADMIN), userRole, ::getAllOfficeStatuses)
        getPaidLeaves()
        _contractManagement.executeWithRoles(listOf(Role.ADMIN), userRole, ::loadContractManagement)
        _recentResources.executeWithRoles(listOf(Role.ADMIN), userRole, ::loadRecentResources)
        getShiftEnding()
        _endingSoonResource.executeWithRoles(listOf(Role.ADMIN), userRole, ::getEndingSoonResources)
        _nearBirthdays.executeWithRoles(listOf(Role.ADMIN, Role.MANAGER, Role.USER), userRole, ::loadNearBirthdays)
        _expiringSoon.executeWithRoles(listOf(Role.ADMIN), userRole, ::loadExpiringSoon)
        // The token arrives asynchronously, so this listener runs after init has returned; a
        // failed fetch sends nothing and is not retried.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task: Task<String> ->
            if (!task.isSuccessful) return@addOnCompleteListener
            sendDeviceToken(task.result)
        }
        // Loaded with no role check, for every user.
        loadIpAndMobileUsage()
    }

    /**
     * Public so the screen can reload the list, and it resets to Loading first. ADMIN is tested
     * before MANAGER, so a role matching both takes the admin request. Any other role, including
     * the empty one from a missing token, goes straight to Empty with no network call.
     */
    fun getPaidLeaves() {
        val userRole = getUserRole() ?: ""
        _paidLeaves.value = State.Loading
        when {
            userRole.hasRoles(listOf(Role.ADMIN)) -> getAllPaidLeaves()
            userRole.hasRoles(listOf(Role.MANAGER)) -> getPaidLeavesByManager()
            else -> _paidLeaves.value = State.Empty
        }
    }

    /**
     * A null payload or a null location flag gives false, and an expired token gives false even
     * when the flag is true.
     */
    fun shouldPostLocation(): Boolean {
        if (isTokenExpired()) return false
        val data = userPayload()
        return data?.location == true
    }

    /**
     * Expiry is inclusive: with expiryInEpochSeconds 1000 and a current time of 1000 the token
     * counts as expired. A missing token also counts as expired. The stored token is decoded twice
     * here, once for the null check and once for the read.
     */
    fun isTokenExpired(): Boolean {
        val currentTimeInEpochSeconds = Instant.now().epochSecond
        return if (userPayload() != null) {
            userPayload()!!.expiryInEpochSeconds <= currentTimeInEpochSeconds
        } else true
    }

    /**
     * Checks every role entry, while getUserRole reads only the first. A user whose second entry
     * is MANAGER is a manager here, but getUserRole still returns the first entry.
     */
    fun isUserManager(): Boolean {
        val data = userPayload()
        return data?.role?.any { it.authority == Role.MANAGER.value } == true
    }

    fun approveLeave(
        absenceIdentifier: String,
        employeeId: Int,
        isDeductedFromContract: Boolean,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        // Runs in viewModelScope, so if the ViewModel is cleared mid-request neither callback
        // runs. Any response other than Success, ApiError included, calls onError.
        viewModelScope.launch {
            val response =
                repository.approveLeaveAsManager(absenceIdentifier, employeeId, isDeductedFromContract)
            if (response is NetworkResponse.Success) onSuccess.invoke()
            else onError.invoke()
        }
    }

    fun denyLeave(
        absenceIdentifier: String,
        employeeId: Int,
        isDeductedFromContract: Boolean,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        // Same flow as approveLeave, only calling the deny endpoint.
        viewModelScope.launch {
            val response =
                repository.denyLeaveAsManager(absenceIdentifier, employeeId, isDeductedFromContract)
            if (response is NetworkResponse.Success) onSuccess.invoke()
            else onError.invoke()
        }
    }

    private fun loadIpAndMobileUsage() {
        viewModelScope.launch {
            val ipAndMobileUsage = repository.getIpAndMobileUsage()
            ipAndMobileUsage.handleStateResponse(_ipAndMobileUsage)
        }
    }

    var token: JWToken? = null

    // Decodes the stored JWT, or returns null when no token is stored
    private fun userPayload(): Payload? {
        // Preferences are read on every call, so a token saved after this ViewModel was created is
        // picked up by later checks.
        val userToken = encryptedSharedPreferences.getToken()
        if (userToken.isEmpty()) return null

        return JWToken(userToken).userData
    }

    /**
     * Only the first role entry's authority is used; the result is null when there is no token or
     * the payload has no role list.
     */
    fun getUserRole(): String? = userPayload()?.role?.get(0)?.authority

    private fun getAllOfficeStatuses() {
        viewModelScope.launch {
            val response = repository.getOfficeStatus()
            response.handleStateResponse(_officeStatus)
        }
    }

    private fun getAllPaidLeaves() {
        viewModelScope.launch {
            val response = repository.getPaidLeaves()
            response.handleStateResponse(_paidLeaves)
        }
    }

    private fun getPaidLeavesByManager() {
        viewModelScope.launch {
            val response = repository.getLeavesByManager()
            response.handleStateResponse(_paidLeaves)
        }
    }

    private fun loadContractManagement() {
        viewModelScope.launch {
            val response = repository.getOneMonthContractEnd()
            response.handleStateResponse(_contractManagement)
        }
    }

    private fun loadRecentResources() {
        viewModelScope.launch {
            val response = repository.getRecentResources()
            response.handleStateResponse(_recentResources)
        }
    }

    /**
     * Both branches publish into _shiftEndingForAdmin, so non-admins, and users with no token,
     * read the same flow through a different endpoint.
     */
    private fun getShiftEnding() {
        val userRole = getUserRole() ?: ""
        if (userRole.hasRoles(listOf(Role.ADMIN))) loadShiftEndingForAdmin()
        else getShiftEndingForOthers()
    }

    private fun loadShiftEndingForAdmin() {
        viewModelScope.launch {
            val response = repository.getShiftEndingForAdmin()
            response.handleStateResponse(_shiftEndingForAdmin)
        }
    }

    private fun getShiftEndingForOthers() {
        viewModelScope.launch {
            val response = repository.getShiftEnding()
            response.handleStateResponse(_shiftEndingForAdmin)
        }
    }

    private fun getEndingSoonResources() {
        viewModelScope.launch {
            val response = repository.getEndingSoonResources()
            response.handleStateResponse(_endingSoonResource)
        }
    }

    private fun loadNearBirthdays() {
        viewModelScope.launch {
            val response = repository.getNearBirthdays()
            response.handleStateResponse(_nearBirthdays)
        }
    }

    private fun loadExpiringSoon() {
        viewModelScope.launch {
            val response = repository.getExpiringSoon()
            // Flattens employees into one row per document. For example, employees with 3 and 0
            // documents give 3 rows, and an employee whose documentList is null adds none.
            if (response is NetworkResponse.Success) {
                val documents: ArrayList<EmployeeDocument> = ArrayList()
                response.body.forEach { employee ->
                    employee.documentList?.forEach { document ->
                        documents.add(
                            EmployeeDocument(
                                unit = employee.unitNPosition?.firstOrNull()?.unitName ?: "",
                                employeeFirstName = employee.firstname,
                                employeeLastName = employee.lastname,
                                uploadDate = document.uploadDate.toLocalDate(pattern = "yyyy-MM-dd"),
                                documentType = DocumentType.fromString(document.type)
                            )
                        )
                    }
                }
                // Published only after the whole list is built, so collectors never see a partly
                // filled list.
                _expiringSoon.value = State.Data(documents)
            } else if (response is NetworkResponse.ApiError) {
                // A null errorMessage becomes an empty message while the HTTP code is kept.
                _expiringSoon.value =
                    State.Failed(code = response.code, message = response.body.errorMessage ?: "")
            } else {
                // Any response that is neither Success nor ApiError ends here, and the section
                // shows a generic failure.
                _expiringSoon.value = State.UnknownFailure
            }
        }
    }

    /**
     * The repository result is ignored, so a failed registration leaves no trace in any state
     * flow.
     */
    fun sendDeviceToken(token: String) {
        viewModelScope.launch {
            repository.sendDeviceToken(SendDeviceTokenRequest(deviceToken = token))
        }
    }
}
