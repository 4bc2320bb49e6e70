package al.dev.hr.screens.attendance_management

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import al.dev.hr.R

@Suppress("ktlint:standard:function-naming", "UNCHECKED_CAST")
object `ComposableSingletons$AttendanceManagementScreenKt`
{
    // Icon of the "add leave" action
    internal var lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            698842536,
            false,
            @Composable {
                // Passing a string resource as the description lets screen readers announce a
                // localized label for this otherwise textless icon.
                Icon(
                    painterResource(R.drawable.round_add),
                    stringResource(R.string.add_leave),
                )
            },
        ) as Function2<Composer, Int, Unit>
}
