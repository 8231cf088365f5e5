/*
 * Lays out a test screen with an upper area above a bottom bar. The upper area cross-fades between
 * a text line (the brand name plus the joined link filter) and RemoteScreen. The bottom bar shows
 * the link filter count and a toggle button. One remembered Boolean is shared by the crossfade,
 * the button label and the click action. Flipping it through ToggleVisibilityAction swaps the
 * upper content and relabels the button in the same recomposition.
 */
package app.jaldevia.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.search.SearchViewModel
import app.search.model.Code
import ru.mineza.ircodefinder.R

@Composable
fun showIrCodeTest(
    viewModel: SearchViewModel,
    transmit: (code: Code?) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        // Read once per composition, so both crossfade branches and the bottom bar count use the
        // same snapshot.
        val searchState = viewModel.state.value

        // Starts false, so RemoteScreen shows first; remember keeps the flag across
        // recompositions, but it resets when this composable leaves the composition.
        val visibilityLowerRC = remember {
            mutableStateOf(false)
        }
        // weight(1f) gives the upper area all the height the bottom bar leaves free.
        Column(Modifier.weight(1f)) {
            // Shows either the link pager or the remote screen, depending on the toggle
            Crossfade(targetState = visibilityLowerRC.value, label = "") { visible ->
                if (visible) {
                    Text(
                        "${searchState.brandName}: ${searchState.linkFilter.joinToString()}",
                        Modifier.fillMaxSize()
                    )
                } else {
                    RemoteScreen(
                        viewModel = viewModel,
                        uiState = searchState,
                        modifier = Modifier
                            .weight(1f)
                            .padding(top = 32.dp, bottom = 32.dp),
                        transmit = transmit
                    )
                }
            }
        }
        Surface(tonalElevation = 4.dp) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The count is passed as a string format argument, so three filters give "3".
                Text(
                    stringResource(
                        R.string.found_rc_count,
                        searchState.linkFilter.size.toString()
                    ),
                    modifier = Modifier.weight(1f)
                )
                // remember keeps one action instance for this call site; the label lambda is
                // rebuilt each time and reads the shared flag itself.
                Button(
                    onClick = remember { ToggleVisibilityAction(visibilityLowerRC) },
                    content = ToggleLabelContent(visibilityLowerRC)
                )
            }
        }
    }
}
