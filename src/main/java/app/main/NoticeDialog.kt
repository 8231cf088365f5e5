/*
 * Shows a full-screen warning notice with a tappable help link and a confirmation checkbox that
 * gates the OK button. The link text is passed back through onLinkClick, so the caller decides how
 * to open it. onDismiss fires only when OK is pressed, and OK can only be pressed after the box is
 * ticked.
 */
package app.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.mineza.ircodefinder.R

@Composable
fun NoticeDialog(
    modifier: Modifier = Modifier,
    onLinkClick: (String) -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // Held only in composition via remember, so it starts unticked each time the dialog enters
    // composition and is lost when it leaves the tree.
    var checkState by remember {
        mutableStateOf(false)
    }
    val link = stringResource(id = R.string.help_url)
    Column(
        modifier = modifier.fillMaxSize().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.size(64.dp))
        Text(
            text = stringResource(R.string.warning_about_possible_undesirable_consequences),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.headlineMedium
        )
        Text(
            text = stringResource(R.string.read_the_full_notice_at_the_address_before_you_begin)
        )
        // The same resolved string is both shown and handed to onLinkClick, so the shown and
        // opened addresses cannot differ.
        Text(
            text = link,
            modifier = Modifier.clickable { onLinkClick(link) },
            color = MaterialTheme.colorScheme.primary
        )
        // This weighted spacer takes the leftover column height, which pushes the checkbox row and
        // button to the bottom.
        Spacer(modifier = Modifier.weight(1f))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.i_understand_do_not_show_again)
            )
            Spacer(modifier = Modifier.width(16.dp))
            Checkbox(checked = checkState, onCheckedChange = { checkState = it })
        }
        // Disabled until checkState is true, so the user must tick the checkbox before onDismiss
        // can be called.
        Button(
            onClick = onDismiss,
            modifier = Modifier.fillMaxWidth(),
            enabled = checkState,
        ) {
            Text(stringResource(android.R.string.ok))
        }
    }

}
