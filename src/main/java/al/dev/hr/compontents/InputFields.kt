/*
 * Compose text fields for forms. InputField is a single-line labelled field whose keyboard shows
 * Next, and NiptInput is InputField with the tax-id label. PasswordInput is a single-line field
 * with a password keyboard, a Done action and an icon that shows or hides the text. Each field
 * reads and writes the caller's MutableState directly, so the caller owns the text and sees every
 * keystroke, and the caller's keyboardActions decide what the keyboard action does.
 */
package al.dev.hr.compontents

import al.dev.hr.R

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * One line of text with its label; the keyboard's action is Next.
 */
@Composable
fun InputField(
    modifier: Modifier = Modifier,
    text: MutableState<String>,
    @StringRes resourceId: Int,
    enabled: Boolean,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // The caller's modifier comes first; full width and 4 dp of vertical padding are then added to
    // it.
    OutlinedTextField(
        value = text.value,
        onValueChange = { text.value = it },
        label = { Text(stringResource(resourceId)) },
        enabled = enabled,
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        keyboardActions = keyboardActions,
        modifier = modifier.fillMaxWidth().padding(vertical = 4.dp)
    )
}

/**
 * The company's tax id.
 */
@Composable
fun NiptInput(enabled: Boolean, text: MutableState<String>, keyboardActions: KeyboardActions) {
    // Uses InputField's default modifier, so this field always fills the width with 4 dp of
    // vertical padding.
    InputField(text = text, resourceId = R.string.nipt, enabled = enabled, keyboardActions = keyboardActions)
}

/**
 * Hidden unless visible is set; the eye icon toggles it. The keyboard's action is Done.
 */
@Composable
fun PasswordInput(
    modifier: Modifier = Modifier,
    password: MutableState<String>,
    labelResource: String,
    enabled: Boolean,
    visible: MutableState<Boolean>,
    keyboardActions: KeyboardActions
) {
    // labelResource is an already resolved string, unlike InputField's resource id, and it also
    // serves as the icon's content description.
    OutlinedTextField(
        value = password.value,
        onValueChange = { password.value = it },
        label = { Text(labelResource) },
        enabled = enabled,
        singleLine = true,
        visualTransformation = if (visible.value) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
        keyboardActions = keyboardActions,
        trailingIcon = {
            IconButton(onClick = { visible.value = !visible.value }) {
                // Shows the visibility_off drawable while the text is shown and the visibility
                // drawable while it is hidden.
                Icon(
                    painter = painterResource(
                        if (visible.value) R.drawable.baseline_visibility_off else R.drawable.baseline_visibility
                    ),
                    contentDescription = labelResource
                )
            }
        },
        modifier = modifier.fillMaxWidth().padding(vertical = 4.dp)
    )
}
