/*
 * Draws a full-screen list of thanked people under a shared header, with a close button at the
 * bottom. Each pair's first value is shown as the headline and its second beneath it. The header
 * and the button contents come from ThanksDialogComposables.
 */
package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.settings.ThanksDialogComposables

/**
 * The people thanked, each with the language they gave; the button closes the list.
 */
@Composable
fun ThanksList(thanks: List<Pair<String, String>>, onClose: () -> Unit) {
    Surface(Modifier.fillMaxSize()) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            ThanksDialogComposables.dialogContentLambda()
            // weight(1f) gives the list only the height left after the header and the button, so
            // the button stays on screen however long the list is.
            LazyColumn(Modifier.weight(1f).fillMaxWidth()) {
                // Items have no key, so rows are identified by their position.
                items(thanks) { (name, language) ->
                    ListItem(headlineContent = { Text(name) }, supportingContent = { Text(language) })
                }
            }
            TextButton(onClick = onClose, modifier = Modifier.padding(16.dp), content = ThanksDialogComposables.okButtonLambda)
        }
    }
}
