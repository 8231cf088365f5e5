/*
 * Shows a Material 3 alert dialog with one text field and passes the typed text to the caller's
 * confirm callback. The text state is held in the outer function, so the confirm button and the
 * field read the same value. The field takes focus as soon as the dialog appears.
 */
package app.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource

/**
 * confirmButtonText defaults to the platform's OK string. Pressing confirm does not close the
 * dialog by itself; it only calls confirmButton with the current text.
 */
@Composable
fun AlertDialog(onDismissRequest: () -> Unit, confirmButton: (String) -> Unit, title: String = "", confirmButtonText: String = stringResource(id = android.R.string.ok), keyboardOptions: KeyboardOptions = KeyboardOptions.Default, keyboardActions: KeyboardActions = KeyboardActions.Default) {
    // The text starts empty when this enters composition and survives recomposition. Destructuring
    // yields the value and its setter, which the field uses as onValueChange.
    val (text, onTextChange) = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(
                onClick = { confirmButton(text) },
            ) {
                Text(confirmButtonText)
            }
        },
        title = {
            if (title.isNotEmpty()) {
                // The title slot is always passed, but it draws nothing for the default empty
                // title.
                Text(
                    text = title,
                )
            }
        },
        text = {
            val focusRequester = remember { FocusRequester() }
            TextField(
                value = text,
                onValueChange = onTextChange,
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
            )
            // Focus the text field once the dialog is shown
            LaunchedEffect(Unit) {
                // Keyed on Unit, this runs once per entry into composition, not on every
                // recomposition or keystroke.
                focusRequester.requestFocus()
            }
        },
    )
}
