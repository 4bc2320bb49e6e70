/*
 * Holds the state of the valid IP list screen. On creation it loads the IP and mobile usage
 * settings and the IP list from the repository into two StateFlows that start as Loading. A third
 * flow tracks which IP cards are expanded. Deletes and saves go through the repository and report
 * back through caller-supplied callbacks: a successful delete removes the item locally, while a
 * successful save reloads the list and collapses every card.
 */
package al.dev.hr.screens.ip_list

import al.dev.hr.HRRepository
import al.dev.hr.data.helpers.NetworkResponse
import al.dev.hr.data.helpers.State
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper
import al.dev.hr.model.company.IpAndMobileUsageResponse
import al.dev.hr.model.company.ValidIp
import al.dev.hr.utils.handleStateResponse
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class IpListViewModel @Inject constructor(
    private val repository: HRRepository,
    private val encryptedSharedPreferences: EncryptedPreferencesHelper
) : ViewModel() {

    private val _validIps: MutableStateFlow<State<ArrayList<ValidIp>>> =
        MutableStateFlow(State.Loading)
    val validIps: StateFlow<State<ArrayList<ValidIp>>> = _validIps.asStateFlow()

    /**
     * Each change assigns a new list instead of mutating this one, because StateFlow emits only
     * when the new value differs from the old one.
     */
    private val _revealedIps = MutableStateFlow(mutableListOf<Int>())
    val revealedIps = _revealedIps.asStateFlow()

    private val _ipAndMobileUsage: MutableStateFlow<State<IpAndMobileUsageResponse>> =
        MutableStateFlow(State.Loading)
    val ipAndMobileUsage: StateFlow<State<IpAndMobileUsageResponse>> = _ipAndMobileUsage.asStateFlow()

    /**
     * Both loads run in separate coroutines, so either may finish first.
     */
    init {
        fetchIpAndMobileUsage()
        fetchValidIps()
    }

    private fun fetchIpAndMobileUsage() {
        viewModelScope.launch {
            val ipAndMobileUsage = repository.getIpAndMobileUsage()
            ipAndMobileUsage.handleStateResponse(_ipAndMobileUsage)
        }
    }

    /**
     * The save is launched without checking the response, and ipAndMobileUsage keeps its previous
     * value.
     */
    fun saveIpAndMobileUsage(ownIps: Boolean, phoneUsage: Boolean) {
        viewModelScope.launch {
            val ipAndMobileUsage = IpAndMobileUsageResponse(
                ownIps,
                phoneUsage
            )
            repository.saveIpAndMobileUsage(ipAndMobileUsage)
        }
    }

    private fun fetchValidIps() {
        viewModelScope.launch {
            val ips = repository.getAllValidIps()
            ips.handleStateResponse(_validIps)
        }
    }

    fun onIpItemExpanded(cardId: Int) {
        // Expanding an already expanded card changes nothing, so [3] stays [3] rather than
        // becoming [3, 3].
        if (_revealedIps.value.contains(cardId)) return
        _revealedIps.value = _revealedIps.value.toMutableList().apply {
            add(cardId)
        }
    }

    fun onIpItemCollapsed(cardId: Int) {
        if (!_revealedIps.value.contains(cardId)) return
        _revealedIps.value = _revealedIps.value.toMutableList().apply {
            remove(cardId)
        }
    }

    fun deleteIp(
        ip: ValidIp,
        onDelete: (ValidIp) -> Unit,
        onError: () -> Unit
    ) {
        viewModelScope.launch {
            val response = repository.deleteValidIp(ip)
            if (response is NetworkResponse.Success) {
                // The list is expected to be loaded when an item can be deleted; a new list is
                // emitted so that collectors see the change.
                _validIps.value = State.Data(ArrayList((validIps.value as State.Data<ArrayList<ValidIp>>).data - ip))
                // A null id maps to -1, which is removed only if -1 was added earlier.
                onIpItemCollapsed(ip.id ?: -1)
                onDelete(ip)
            } else onError()
        }
    }

    fun saveIp(ip: ValidIp, onSave: () -> Unit, onError: () -> Unit) {
        viewModelScope.launch {
            val response = repository.saveValidIp(ip)
            if (response is NetworkResponse.Success) {
                // fetchValidIps launches its own coroutine, so onSave runs before the reloaded
                // list arrives, and validIps keeps the old data until then.
                fetchValidIps()
                _revealedIps.value = mutableListOf()
                onSave()
            } else onError()
        }
    }
}
