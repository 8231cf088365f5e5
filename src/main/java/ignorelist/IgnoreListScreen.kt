/*
 * Shows a list of IrCode values as a lazy, padded column of IgnoreListRow cards with 8 dp between
 * them.
 */
package ignorelist

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import ircode.IrCode

@Composable
fun IgnoreListScreen(
    list: List<IrCode>,
    onClick: (IrCode) -> Unit = {},
) {
    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = PaddingValues(8.dp),
    ) {
        // Each row's restore click passes that row's own IrCode to onClick. The default onClick
        // does nothing.
        items(list) { item ->
            IgnoreListRow(
                line1 = item.commandLabel,
                line2 = item.hexcode,
                onClickRestore = {
                    onClick(item)
                },
            )
        }
    }
}
