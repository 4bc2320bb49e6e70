/*
 * Backs the time-management log screen. It loads the company's IP and mobile usage settings and
 * the distinct exit types, and records log events. Each request runs in viewModelScope and
 * publishes its result into a private MutableStateFlow, which the UI collects read-only. Events
 * carry the employee id from the stored JWT, which is parsed once and then cached in token.
 */
package al.dev.hr.screens.time_management_logs

import al.dev.hr.HRRepository
import al.dev.hr.data.helpers.NetworkResponse
import al.dev.hr.data.helpers.State
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper
import al.dev.hr.data.token.JWToken
import al.dev.hr.data.token.Payload
import al.dev.hr.model.company.IpAndMobileUsageResponse
import al.dev.hr.model.log_status.LogStatusRequest
import al.dev.hr.model.status.ExitType
import al.dev.hr.utils.handleStateResponse
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TimeManagementLogsViewModel @Inject constructor(
    private val repository: HRRepository,
    private val encryptedSharedPreferences: EncryptedPreferencesHelper
) : ViewModel() {

    /**
     * Both loads start as soon as the view model is created, so the screen needs no call to
     * trigger them.
     */
    init {
        fetchIpAndMobileUsage()
        getAllExitTypesDistinct()
    }

    private val _exitTypesState =
        MutableStateFlow<State<List<ExitType>>>(State.Loading)
    val exitTypesState = _exitTypesState.asStateFlow()


    /**
     * Starts as Data("") instead of Loading because nothing is sent until logStatus runs. Success
     * sets the same Data(""), so observers detect completion by the change away from Loading.
     */
    private val _logStatusState =
        MutableStateFlow<State<String>>(State.Data(""))
    val logStatusState = _logStatusState.asStateFlow()


    private val _ipAndMobileUsage =
        MutableStateFlow<State<IpAndMobileUsageResponse>>(State.Loading)
    val ipAndMobileUsage =
        _ipAndMobileUsage.asStateFlow()

    private fun fetchIpAndMobileUsage() {
        viewModelScope.launch {
            repository.getIpAndMobileUsage().handleStateResponse(_ipAndMobileUsage)
        }
    }

    private fun getAllExitTypesDistinct() {
        viewModelScope.launch {
            when (val response = repository.getAllExitTypesDistinct()) {
                is NetworkResponse.Success -> {
                    _exitTypesState.value = State.Data(response.body)
                }

                is NetworkResponse.ApiError -> {
                    _exitTypesState.value = State.Failed(
                        code = response.code,
                        message = response.body.errorMessage.orEmpty()
                    )
                }

                is NetworkResponse.NotFound ->
                    _exitTypesState.value = State.Failed(
                        code = response.code,
                        message = "Not found"
                    )

                else -> {
                    _exitTypesState.value = State.UnknownFailure
                }
            }

        }
    }

    fun logStatus(
        eventId: Int,
        eventType: Int,
        shift: String?,
        type: String,
        saturday: Boolean?
    ) {
        viewModelScope.launch {
            // Loading is set before the request so the UI can show progress. When the call
            // returns, exactly one of Data, Failed or UnknownFailure replaces it.
            _logStatusState.value = State.Loading
            // The employee id comes from the cached token payload, and sensorId is always null.
            // Unlike the exit-type load, a NotFound response here ends in UnknownFailure.
            when (val response = repository.logStatus(
                LogStatusRequest(
                    employeeId = userPayload.id,
                    eventId = eventId,
                    eventType = eventType,
                    saturday = saturday,
                    sensorId = null,
                    shift = shift,
                    type = type
                )
            )
            ) {
                is NetworkResponse.Success -> {
                    _logStatusState.value = State.Data("")
                }

                is NetworkResponse.ApiError -> {
                    _logStatusState.value = State.Failed(
                        code = response.code,
                        message = response.body.errorMessage.orEmpty()
                    )
                }

                else -> {
                    _logStatusState.value = State.UnknownFailure
                }
            }
        }
    }

    /**
     * Setting this back to null makes the next userPayload read parse the stored token again.
     */
    var token: JWToken? = null
    private val userPayload: Payload
        get() {
            // The stored token is read and parsed only on first use. Later reads return the same
            // payload even if the stored token changes.
            if (token == null)
                token = JWToken(encryptedSharedPreferences.getToken())
            return token!!.userData
        }

}
