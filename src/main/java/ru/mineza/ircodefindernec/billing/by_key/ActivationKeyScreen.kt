/*
 * Draws the activation form as a stateless composable: a one-line key field, a selectable status
 * message and an activate button. All of it is driven by the ActivationState and callbacks it is
 * given. Key edits go back out through onChangeKey, so the caller owns the key text. The defaults
 * let it render with an empty state and callbacks that do nothing.
 */
package ru.mineza.ircodefindernec.billing.by_key

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.billing.ActivateKeyComposables
import app.billing.ActivationState

@Composable
fun ActivationKeyScreen(
    state: ActivationState = ActivationState(),
    onActivate: () -> Unit = {},
    onChangeKey: (String) -> Unit = {}
) = Scaffold(
    topBar = ActivateKeyComposables.activateKeyIconLambda,
) { contentPadding ->
    Column(
        modifier = Modifier
            .padding(contentPadding)
            .padding(16.dp),
        Arrangement.Top,
        Alignment.CenterHorizontally
    ) {
        // The field shows only state.activationKey, so a typed character appears only once the
        // caller updates the state.
        OutlinedTextField(
            state.activationKey,
            onValueChange = onChangeKey,
            modifier = Modifier.fillMaxWidth(),
            label = ActivateKeyComposables.activationKeyHintLambda,
            singleLine = true
        )
        Spacer(Modifier.height(16.dp))
        // Wrapping the status text lets the user select and copy it.
        SelectionContainer {
            Text(state.statusText)
        }
        Spacer(Modifier.height(16.dp))
        // Enabled only while not loading and the key is non-empty. For example, an empty key or a
        // request in progress disables it, so a second activation can't start.
        Button(
            onActivate,
            modifier = Modifier.fillMaxWidth(),
            enabled = !state.isLoading && state.activationKey.isNotEmpty(),
            content = ActivateKeyComposables.activateButtonLambda
        )
    }
}
