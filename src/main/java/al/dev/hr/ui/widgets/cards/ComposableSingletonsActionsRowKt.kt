/*
 * Keeps three prebuilt icon lambdas in one object, so callers can pass the same instances as slot
 * content instead of building new lambdas on each call. Each lambda draws a gray drawable with a
 * localized content description for accessibility.
 */
package al.dev.hr.ui.widgets.cards

import al.dev.hr.R
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

object ComposableSingletonsActionsRowKt {
  @JvmField
  val deleteIcon: @Composable (() -> Unit) = @Composable {
    Icon(
      painter = painterResource(id = R.drawable.baseline_delete_outline),
      contentDescription = stringResource(id = R.string.content_description_delete),
      tint = Color.Gray,
    )
  }

  @JvmField
  val editIcon: @Composable (() -> Unit) = @Composable {
    Icon(
      painter = painterResource(id = R.drawable.baseline_edit),
      contentDescription = stringResource(id = R.string.content_description_edit),
      tint = Color.Gray,
    )
  }

  @JvmField
  val starIcon: @Composable (() -> Unit) = @Composable {
    Icon(
      painter = painterResource(id = R.drawable.baseline_star_border),
      contentDescription = stringResource(id = R.string.content_description_edit),
      tint = Color.Gray,
    )
  }
}
