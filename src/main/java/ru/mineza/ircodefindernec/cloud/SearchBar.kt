/*
 * Stateless search view for model links: a text field and an only-unique switch above a lazy list.
 * Neither control holds state of its own. The caller supplies the query, the switch state and the
 * list to show, and must feed each callback's value back for the field or switch to change.
 */
package ru.mineza.ircodefindernec.cloud

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import app.cloud.SearchScreenSingletons
import app.ui.list.ClickableText
import androidx.compose.ui.res.stringResource

import app.model.ModelLink


import ru.mineza.ircodefinder.R

@Composable
@Suppress("LongParameterList")
fun SearchBar(
    query: String,
    onChangeQuery: (String) -> Unit,
    isOnlyUnique: Boolean,
    onChangeUnique: (Boolean) -> Unit,
    list: List<ModelLink>,
    onClickItem: (ModelLink) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier applies to the outer column, so a weight from the parent sizes the
    // controls and the list together.
    Column(modifier) {
        Column(
            Modifier
                .background(MaterialTheme.colorScheme.surface)
                .fillMaxWidth()
        ) {
            // The field shows only the query passed in. Typing calls onChangeQuery, and the text
            // changes only once the caller recomposes with the new value.
            TextField(
                value = query,
                onValueChange = onChangeQuery,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("TestTags:searchEditText"),
                placeholder = SearchScreenSingletons.searchHint
            )

            Surface(tonalElevation = 2.dp) {
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the label all free width in the row, which pushes the
                    // switch to the end.
                    Text(
                        text = stringResource(R.string.switch_label_only_unique_rc_models),
                        modifier = Modifier.weight(1f)
                    )
                    // Together with spacedBy(16.dp) on both sides, this leaves 16 + 16 + 16 = 48
                    // dp between the label and the switch.
                    Spacer(Modifier.width(16.dp))
                    // The switch shows isOnlyUnique as given and reports flips through
                    // onChangeUnique without toggling itself.
                    Switch(
                        checked = isOnlyUnique,
                        onCheckedChange = onChangeUnique
                    )
                }
            }
        }

        // Список строк
        LazyColumn(Modifier.fillMaxWidth()) {
            // Items have no key, so rows are tracked by their position in the list.
            items(list) { model ->
                ModelListItem(model = model, onClick = onClickItem)
            }
        }
    }
}

/** One model of the list; a tap picks it. */
@Composable
fun ModelListItem(model: ModelLink, onClick: (ModelLink) -> Unit) {
    // The lambda captures this model, so the callback receives the row that was tapped.
    ClickableText(model.model, { onClick(model) }, Modifier.testTag("TestTags:ITEM"))
}
