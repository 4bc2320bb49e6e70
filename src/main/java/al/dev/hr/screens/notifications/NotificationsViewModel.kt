/*
 * Requests both notification lists once, when the view model is created, and publishes each
 * through a read-only StateFlow that starts as Loading.
 */
package al.dev.hr.screens.notifications

import al.dev.hr.HRRepository
import al.dev.hr.data.helpers.State
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper
import al.dev.hr.model.Notification
import al.dev.hr.utils.handleStateResponse

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The logged-in user's notifications, all of them and the unread ones.
 */
@HiltViewModel
class NotificationsViewModel @Inject constructor(
    private val repository: HRRepository,
    private val encryptedSharedPreferences: EncryptedPreferencesHelper,
) : ViewModel() {
    /**
     * Only init writes these, through handleStateResponse, and the screen sees them as StateFlows
     * it can't change.
     */
    private val _allNotifications = MutableStateFlow<State<List<Notification>>>(State.Loading)
    val allNotifications: StateFlow<State<List<Notification>>> = _allNotifications.asStateFlow()

    private val _unreadNotifications = MutableStateFlow<State<List<Notification>>>(State.Loading)
    val unreadNotifications: StateFlow<State<List<Notification>>> = _unreadNotifications.asStateFlow()

    init {
        // One coroutine on viewModelScope makes both calls in this order and is cancelled when the
        // view model is cleared.
        viewModelScope.launch {
            repository.getAllNotifications().handleStateResponse(_allNotifications)
            repository.getUnreadNotifications().handleStateResponse(_unreadNotifications)
        }
    }
}
