/*
 * Draws one ignore-list entry as a card with two stacked text lines next to a restore icon button.
 * The row holds no state: its text and the click callback all come from the caller. Test tags on
 * the card and the button let UI tests find each entry and its restore control.
 */
package ignorelist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import ru.mineza.ircodefinder.R

@Composable
fun IgnoreListRow(
    line1: String,
    line2: String,
    onClickRestore: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The test tag is added onto the caller's modifier, so whatever the caller passed is applied
    // first and the tag is kept.
    ElevatedCard(
        modifier = modifier.testTag("ignore_listRowItemTestTag:ITEM")
    ) {
        // The 80 dp minimum height includes the 16 dp padding, so rows with short text still come
        // out the same height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 80.dp)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Weight 1 gives the text column all the width the 64 dp button does not use, so the
            // button stays at the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(line1)
                Text(line2)
            }
            // Clicking only calls onClickRestore. Removing the entry is left to the caller.
            IconButton(
                modifier = Modifier
                    .width(64.dp)
                    .height(64.dp)
                    .testTag("ignore_listRowItemTestTag:IconButton"),
                onClick = onClickRestore
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_baseline_restore_from_trash_24),
                    contentDescription = null
                )
            }
        }
    }
}
