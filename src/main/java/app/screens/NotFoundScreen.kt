/*
 * Draws a full-screen, centred column with the message and three actions, each handed straight to
 * a caller's callback. The help address comes from string resources, is shown as the link text and
 * is passed unchanged to openUrl. The screen holds no state, so every decision stays with the
 * caller.
 */
package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.mineza.ircodefinder.R

/**
 * Shown when the chosen IR output is not there: a link to the help page, a shop for a remote,
 * and close.
 */
@Composable
fun NotFoundScreen(onClose: () -> Unit, buyRc: () -> Unit, openUrl: (String) -> Unit) {
    val helpUrl = stringResource(R.string.help_url)
    Surface(Modifier.fillMaxSize()) {
        // spacedBy with CenterVertically keeps the items 16 dp apart and centres them as one
        // group.
        Column(
            Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                stringResource(R.string.ir_not_found_visit_help),
                style = MaterialTheme.typography.titleMedium,
                textAlign = TextAlign.Center,
            )
            TextButton(onClick = { openUrl(helpUrl) }) { Text(helpUrl) }
            // buyRc and onClose serve as the click handlers themselves, so each one runs with no
            // argument on every tap.
            Button(onClick = buyRc) { Text(stringResource(R.string.buy_ir_remote)) }
            OutlinedButton(onClick = onClose) { Text(stringResource(R.string.close)) }
        }
    }
}
