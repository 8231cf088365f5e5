/*
 * Builds a remote-control screen where rows of named buttons choose an entry of
 * uiState.cmdVariant, and a horizontal pager then steps through that entry's list of Code values.
 * RemoteScreen holds the selected name and a list of names marked done. It passes both down to
 * KeepCanonicalOrder for labels and enabled state, and it wires LinkPager's callbacks. A pager tap
 * sends a Code through transmit. PROCESS SEQUENCE asks the view model to filter by the code's
 * linkArray and marks the button done. CLEAR resets the view model filter and the done list.
 */
package app.jaldevia.ui

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.theme.appButtonColors
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import app.search.SearchViewModel
import app.search.UiState
import app.search.model.Code

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RemoteScreen(viewModel: SearchViewModel, uiState: UiState,
                 transmit: (Code) -> Unit,
                 modifier: Modifier = Modifier)
{
    // Button names grouped into rows; a name is drawn only if cmdVariant has a key for it, so a
    // row can show fewer buttons than listed here.
    val sets = listOf(
        listOf("POWER", "MUTE"),
        listOf("VOL-", "MENU", "VOL+")
    )
    // Starts on the first name; if cmdVariant has no codes for it, no pager is shown until another
    // button is picked.
    var selectedButton = remember { mutableStateOf(sets[0][0]) }
    // Names whose code list was narrowed with PROCESS SEQUENCE; KeepCanonicalOrder labels these OK
    // and disables them.
    var filtered = remember { mutableStateOf(listOf("")) }
    // Scope tied to this composition, used to run the view model's filter calls from the click
    // handlers.
    val scope = rememberCoroutineScope()

    Column(
        modifier = modifier
    ) {
        // One Row per group, and every row reads the same selection and done list.
        for (list in sets) {
            KeepCanonicalOrder(value = selectedButton.value,
                fileIds = uiState.cmdVariant, buttons = list, resolvedFiles = filtered.value,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                onSelectButton = { selectedButton.value = it }
            )
        }
        var buttonName = selectedButton.value
        // A selected name missing from the map falls back to an empty list, which hides the pager.
        val codes = uiState.cmdVariant[buttonName] ?: emptyList()
        if (codes.isNotEmpty()) {
            // The name is appended to filtered at once while filterLink runs later in the scope,
            // so the button shows OK before the view model finishes; pressing again appends the
            // same name twice, which contains still treats as done.
            LinkPager(
                title = buttonName,
                modifier = Modifier.fillMaxWidth().weight(1f),
                // a new pager state for every selected button
                pagerState = key(selectedButton.value) { rememberPagerState { codes.size } },
                codes = codes,
                onCodeSelect = transmit,
                onPatternSelect = {code ->
                    val pattern = code.linkArray
                    scope.launch { viewModel.filterLink(pattern) }
                    filtered.value = filtered.value + selectedButton.value
                },
                onClear = {
                    scope.launch { viewModel.filterReset() }
                    filtered.value = emptyList()
                }
            )
        }
    }
}

/**
 * Draws one row of selector buttons, skipping names with no entry in fileIds; the selected name
 * gets primary colours and the others secondaryContainer.
 */
@Composable
fun KeepCanonicalOrder(value: String, fileIds: Map<String, List<Code>>,
                       buttons: List<String>, resolvedFiles: List<String>,
                       modifier: Modifier = Modifier, onSelectButton: (String) -> Unit)
{
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier
    ) {
        buttons.forEach { key ->
            fileIds[key]?.let { lis ->
                var colors = if (key == value) ButtonDefaults.elevatedButtonColors(
                                containerColor = MaterialTheme.colorScheme.primary,
                                contentColor = MaterialTheme.colorScheme.onPrimary
                            )
                            else ButtonDefaults.elevatedButtonColors(
                                containerColor = MaterialTheme.colorScheme.secondaryContainer,
                                contentColor = MaterialTheme.colorScheme.onSecondaryContainer
                            )
                // Enabled only while a choice remains: more than one code and not marked done. For
                // example, three codes not in resolvedFiles gives an enabled button labelled 3,
                // while one code gives a disabled button labelled OK.
                var badge = (lis.size > 1) && (!resolvedFiles.contains(key))

                ElevatedButton(onClick = { onSelectButton(key) },
                    modifier = Modifier.weight(1f), enabled = badge, colors = colors
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(key)
                        Text(
                            text = (if (!resolvedFiles.contains(key) && lis.size >= 2) "${lis.size}" else "OK")
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows one page per Code, and the page index picks the Code that the buttons on that page pass to
 * their callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun LinkPager(
    title: String,
    codes: List<Code>,
    onCodeSelect: (Code) -> Unit,
    onPatternSelect: (Code) -> Unit,
    onClear: () -> Unit,
    pagerState: PagerState,
    modifier: Modifier = Modifier
)
{
    // The 100 ms snap animation makes a fling settle quickly on the next page.
    HorizontalPager(state = pagerState,
        modifier = modifier,
        flingBehavior = PagerDefaults.flingBehavior(
            state = pagerState,
            snapAnimationSpec = tween(durationMillis = 100)
        ))
    { page ->
        var code = codes[page]
        Column(
            modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // On the first page the arrow takes the background colour so it blends in; the
                // tint follows pagerState.currentPage rather than the page being drawn.
                Icon(Icons.Filled.KeyboardArrowLeft, contentDescription = null,
                   tint = if (pagerState.currentPage == 0) MaterialTheme.colorScheme.background
                          else MaterialTheme.colorScheme.onPrimaryContainer)
                // The label is one-based, so page 0 of 3 reads as title 1/3; tapping hands this
                // page's Code to onCodeSelect, which RemoteScreen wires to transmit.
                ElevatedButton(onClick = { onCodeSelect(code) },
                    shape = ShapeDefaults.Medium,
                    colors = appButtonColors(),
                    content = {
                        Text("$title ${page + 1}/${codes.size}")
                    }
                )
                // Blends into the background in the same way when the current page is pageCount -
                // 1.
                Icon(Icons.Filled.KeyboardArrowRight, contentDescription = null,
                   tint = if (pagerState.currentPage == pagerState.pageCount - 1) MaterialTheme.colorScheme.background
                          else MaterialTheme.colorScheme.onPrimaryContainer)
            }
            Spacer(modifier = Modifier.height(height = 64.dp))
            Row(modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // Clears both the view model filter and every done mark, which re-enables buttons
                // that still have more than one code.
                FilledTonalButton(onClick = onClear,
                    modifier = Modifier.weight(1f),
                    content = {
                        Text("CLEAR",
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.primary
                        )
                    }
                )
                // Passes this page's Code so its linkArray becomes the filter and the selected
                // name is marked done.
                Button(onClick = { onPatternSelect(code) },
                    modifier = Modifier.weight(1f),
                    content = {
                        Text("PROCESS SEQUENCE",
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.primary
                        )
                    }
                )
            }
        }
    }
}
