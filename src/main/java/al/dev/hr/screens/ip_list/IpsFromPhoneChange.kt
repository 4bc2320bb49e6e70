package al.dev.hr.screens.ip_list

import androidx.compose.runtime.MutableState

internal class IpsFromPhoneChange(
    private val ipsFromPhone: MutableState<Boolean>,
    private val viewModel: IpListViewModel,
    private val ownIpsChecked: MutableState<Boolean>,
    private val switchOptionsEnabled: MutableState<Boolean>
) : (Boolean) -> Unit {
    /**
     * The switch state changes first; the save call then persists ownIpsChecked and
     * ipsFromPhone.
     */
    override fun invoke(enabled: Boolean) {
        ipsFromPhone.value = enabled
        viewModel.saveIpAndMobileUsage(
            ownIpsChecked.value, ipsFromPhone.value
        )
    }
}
