/*
 * Provides two full-screen, centred placeholders for list loading: a spinner above a caption, and
 * a message in the error colour.
 */
package app.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A spinner with what is being loaded. */
@Composable
fun LoadingIndicator(text: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so fillMaxSize and the 16 dp padding are always appended
    // after whatever it sets.
    Column(
        modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The spinner is indeterminate because no progress value is passed.
        CircularProgressIndicator()
        Text(text)
    }
}

/** Why a list could not be loaded. */
@Composable
fun ErrorMessage(message: String, modifier: Modifier = Modifier) {
    Column(
        modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The colour comes from the enclosing MaterialTheme's colour scheme, so it follows
        // whichever scheme that theme supplies.
        Text(message, color = MaterialTheme.colorScheme.error)
    }
}
