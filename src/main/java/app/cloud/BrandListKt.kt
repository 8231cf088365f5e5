/*
 * Shows a search field above a lazily built list of strings. The field shows query and sends each
 * edit to onChangeQuery, so the caller owns the text and supplies the filtered list. A tapped row
 * passes its own text to onClickItem.
 */
package app.cloud

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import app.ui.list.ClickableText
import kotlinx.coroutines.delay

@Composable
fun BrandList(
    query: String,
    onChangeQuery: (String) -> Unit,
    list: List<String>,
    onClickItem: (String) -> Unit,
    modifier: Modifier = Modifier) {
    val fillModifier = Modifier.fillMaxWidth()
    // remember keeps one FocusRequester across recompositions, so the requester attached to the
    // field is the one asked for focus.
    val focusRequester = remember { FocusRequester() }
    Column(modifier = modifier.then(fillModifier)) {
        TextField(value = query,
               onValueChange = onChangeQuery,
               modifier = Modifier
                   .testTag("TestTags:searchEditText")
                   .then(fillModifier)
                   .focusRequester(focusRequester),
               placeholder = SearchHintSingletons.searchHint
        )
        // Keyed on Unit, this runs once when the list enters composition, not on every
        // recomposition, and requests focus 100 ms after it starts.
        LaunchedEffect(Unit) {
            delay(100)
            focusRequester.requestFocus()
        }

        LazyColumn(modifier = fillModifier) {
            // Rows are keyed by position, and each row gets the same test tag, so tests find items
            // by tag and text.
            items(list) {
                val text = it
                ClickableText(text, onClickItem, Modifier.testTag("TestTags:ITEM"))
            }
        }
    }
}
