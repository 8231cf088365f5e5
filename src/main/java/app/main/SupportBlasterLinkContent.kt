/*
 * Renders the IR-blaster support link as primary-coloured text. Tapping it passes the same
 * resolved string to onLinkClick, which leaves how to open it to the caller.
 */
package app.main

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.mineza.ircodefinder.R

@Composable
fun SupportBlasterHintContent(
    onLinkClick: (String) -> Unit,
) {
    val link = stringResource(R.string.support_ir_blaster_url)
    Text(
        text = link,
        modifier = Modifier.clickable { onLinkClick(link) },
        color = MaterialTheme.colorScheme.primary
    )
}
