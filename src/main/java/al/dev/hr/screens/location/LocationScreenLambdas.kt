package al.dev.hr.screens.location

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import al.dev.hr.R

/**
 * Takes a RowScope parameter so it fits row-scoped content slots; the scope itself is ignored.
 */
internal val lambda1 = @Composable { _: RowScope ->
    Icon(
        painter = painterResource(id = R.drawable.baseline_delete_outline),
        contentDescription = stringResource(R.string.content_description_clear_filter),
        tint = Color.White
    )
}

internal val lambda2 = @Composable { _: RowScope ->
    Text(text = stringResource(R.string.search))
}

/**
 * Empty content; invoking it emits nothing, so whatever slot it fills stays blank.
 */
internal val lambda3 = @Composable { }

internal val lambda4 = @Composable { }

internal val lambda5 = @Composable {
    // DisplayMode.Picker selects the title shown in calendar mode.
    DatePickerDefaults.DatePickerTitle(
        displayMode = DisplayMode.Picker,
        modifier = Modifier.padding(8.dp)
    )
}

internal val lambda6 = @Composable { _: RowScope ->
    Text(text = "Validate")
}
