/*
 * Closes the drawer when invoked. The close runs in a new coroutine on the held scope, so invoke
 * returns without waiting. The effect scope argument is unused.
 */
package al.dev.hr.screens.login

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LoginScreenDrawerLauncher(
    private val scope: CoroutineScope, private val drawerState: DrawerState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(effectScope: CoroutineScope) {
        scope.launch {
            drawerState.close()
        }
    }
}
