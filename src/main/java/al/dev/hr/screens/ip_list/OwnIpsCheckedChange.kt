/*
 * Handles the own-IPs checkbox: stores the new value, then saves it together with the current
 * switchOptionsEnabled value through the view model.
 */
package al.dev.hr.screens.ip_list

import androidx.compose.runtime.MutableState

internal class OwnIpsCheckedChange(
    private val ownIpsChecked: MutableState<Boolean>,
    private val viewModel: IpListViewModel,
    private val switchOptionsEnabled: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        ownIpsChecked.value = checked
        viewModel.saveIpAndMobileUsage(
            ownIpsChecked.value, switchOptionsEnabled.value
        )
    }
}
