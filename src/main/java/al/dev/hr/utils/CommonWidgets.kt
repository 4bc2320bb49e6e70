/*
 * Shared Compose divider that draws a 0.7 dp line in the app's divider colour, with 8 dp of space
 * above it.
 */
package al.dev.hr.utils

import al.dev.hr.R
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

class CommonWidgets {
	companion object {
		@Composable
		fun Divider(modifier: Modifier = Modifier) {
			// This calls the Material3 Divider, since only that overload takes thickness and
			// color.
			Divider(
				modifier = modifier.padding(top = 8.dp),
				thickness = 0.7.dp,
				color = colorResource(R.color.divider)
			)
		}
	}
}
