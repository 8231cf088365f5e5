/*
 * Draws any item as a full-width tappable row that shows the item's toString() and hands the same
 * item back to the caller on tap.
 */
package app.ui.list

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun <T> ClickableText(
    item: T,
    onClickItem: (T) -> Unit,
    modifier: Modifier = Modifier
) {
    // Surface with onClick makes the whole row the touch target, and heightIn sets only a 48dp
    // floor, so long text can make the row taller.
    Surface(
        onClick = { onClickItem(item) },
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
        ) {
            Text(
                text = item.toString(),
                modifier = Modifier.fillMaxSize().padding(16.dp)
            )
        }
    }
}
