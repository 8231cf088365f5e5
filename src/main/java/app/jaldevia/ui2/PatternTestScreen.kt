/*
 * Builds the screen for testing codes one at a time from a SmartScanUiState holder. It shows a
 * card with the current position out of the total and places PatternTestControls below it. Tapping
 * the card, which is allowed only while not running, opens a numeric dialog whose accepted value
 * goes to onManualEntry. State is read through uiState.value at each use, and the remaining time
 * handed to the controls is computed here rather than stored.
 */
package app.jaldevia.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dialog.AlertDialog
import ru.mineza.ircodefinder.R

@Composable
fun PatternTestScreen(
    uiState: State<SmartScanUiState>,
    onTest: () -> Unit,
    onNextCode: () -> Unit,
    onPrevCode: () -> Unit,
    onStartStop: () -> Unit,
    onGoManual: () -> Unit,
    onManualEntry: (Int) -> Unit = {}
) {
    // Dialog visibility is local UI state that is remembered across recompositions and is not part
    // of uiState.
    var showDialog by remember { mutableStateOf(false) }
    if (showDialog) {
        // Text that does not parse as an Int, such as an empty field or 12.5, never reaches
        // onManualEntry, but the dialog closes either way.
        AlertDialog(
            onDismissRequest = { showDialog = false },
            confirmButton = {
                it.toIntOrNull()?.let { onManualEntry(it) }
                showDialog = false
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        // Disabled while running, so the position cannot be changed through the dialog in the
        // middle of a run.
        OutlinedCard(
            onClick = {
                showDialog = true
            },
            enabled = !uiState.value.isRunning,
            modifier = Modifier
                .defaultMinSize(minHeight = 112.dp)
                .fillMaxWidth()
                .height(128.dp)
                .padding(16.dp),
        ) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.fillMaxSize()
            ) {
                // position and totalCodesCount fill the two format arguments of the title string.
                Text(
                    text = stringResource(
                        R.string.testing_pattern_of,
                        uiState.value.position,
                        uiState.value.totalCodesCount
                    ),
                    fontSize = 24.sp
                )
            }
        }

        Spacer(modifier = Modifier.height(48.dp))

        // Time left is the number of codes remaining times avgTimer, divided by 1000. With a total
        // of 50, a position of 20 and an avgTimer of 1500, that is 30 * 1500 / 1000 = 45.
        PatternTestControls(
            isRunning = uiState.value.isRunning,
            timeLeftSeconds = (uiState.value.totalCodesCount - uiState.value.position) * uiState.value.avgTimer / 1000,
            onTest = onTest,
            onNextCode = onNextCode,
            onPrevCode = onPrevCode,
            onStartStop = onStartStop,
            onGoManual = onGoManual,
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(modifier = Modifier.height(32.dp))
    }
}
