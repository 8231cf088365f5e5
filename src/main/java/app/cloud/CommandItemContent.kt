/*
 * Renders one row of a lazy list: Item looks up the command at the given index and shows it as
 * clickable text that hands that command to the callback.
 */
package app.cloud

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.list.ClickableText
import app.model.ModelLink

class CommandItemContent(private val commands: List<ModelLink>, private val content: (ModelLink) -> Unit) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // The index must lie within commands; the test tag lets UI tests find each row.
        ClickableText(commands[index], content, Modifier.testTag("TestTags:ITEM"))
    }
}
