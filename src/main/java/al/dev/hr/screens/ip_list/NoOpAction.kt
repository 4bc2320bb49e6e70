/*
 * Callback that does nothing, for slots that require an action.
 */
package al.dev.hr.screens.ip_list

object NoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
