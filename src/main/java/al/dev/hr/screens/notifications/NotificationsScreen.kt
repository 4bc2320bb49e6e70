/*
 * Renders the notifications screen from two view model flows. The full list supplies the rows and
 * is passed to handle together with the scope, snackbar host and nav controller. The unread list
 * only decides which rows are emphasised. The two flows are collected independently, so rows can
 * appear before the unread list has loaded, and until then no row counts as unread.
 */
package al.dev.hr.screens.notifications

import al.dev.hr.R
import al.dev.hr.ui.widgets.AppBar
import al.dev.hr.utils.handle
import al.dev.hr.utils.toDateString

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

/**
 * The user's notifications with their date; the unread ones are bold on the primary container.
 */
@Composable
fun NotificationsScreen(
    navController: NavController,
    drawerState: DrawerState,
    model: NotificationsViewModel = hiltViewModel()
) {
    // Both are remembered so handle receives the same scope and snackbar host across
    // recompositions. The scope is cancelled when this composable leaves the composition.
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val unread = model.unreadNotifications.collectAsStateWithLifecycle().value
    // Any state other than Data, such as Loading, casts to null and yields an empty set, so no row
    // is marked. For example, unread ids 3 and 7 give {3, 7}, and a set keeps the check for each
    // row cheap.
    val unreadIds = (unread as? al.dev.hr.data.helpers.State.Data)?.data.orEmpty().map { it.id }.toSet()
    Scaffold(
        topBar = { AppBar(drawerState = drawerState, title = R.string.drawer_notifications) },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        model.allNotifications.collectAsStateWithLifecycle().handle(scope, snackbarHostState, navController) { notifications ->
            if (notifications.isEmpty()) Text(text = stringResource(R.string.no_data), modifier = Modifier.padding(padding).padding(16.dp))
            // The column is also drawn when the list is empty, where it adds no rows below the
            // no-data text.
            LazyColumn(modifier = Modifier.padding(padding)) {
                items(notifications) {
                    val isUnread = it.id in unreadIds
                    ListItem(
                        headlineContent = { Text(it.message, fontWeight = if (isUnread) FontWeight.Bold else FontWeight.Normal) },
                        supportingContent = { Text("${stringResource(R.string.notification_time)}: ${it.logSavedDate.toDateString()}") },
                        colors = if (isUnread) ListItemDefaults.colors(containerColor = MaterialTheme.colorScheme.primaryContainer) else ListItemDefaults.colors()
                    )
                }
            }
        }
    }
}
