/*
 * Lays out the scan screen as a centred column: device and command counters, then the pattern test
 * controls, which get the running flag, an estimated remaining time and the five callbacks. It
 * reads only the ScanUiState passed in and keeps no state of its own, so new values must come from
 * the caller.
 */
package app.jaldevia.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.mineza.ircodefinder.R

@Composable
fun ScanScreen(
    uiState: ScanUiState,
    onTest: () -> Unit,
    onNextCode: () -> Unit,
    onPrevCode: () -> Unit,
    onStartStop: () -> Unit,
    onGoManual: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            stringResource(
                R.string.activity_scan_device_template,
                uiState.devPosition,
                uiState.totalDevCodesCount
            ),
            fontSize = 24.sp
        )
        // The command counter uses a larger font than the device counter above it.
        Text(
            stringResource(
                R.string.activity_scan_command_template,
                uiState.commandPosition,
                uiState.totalCommandCodesCount
            ),
            fontSize = 32.sp
        )
        Spacer(Modifier.height(48.dp))
        // Time left: codes still to send multiplied by the average time per code, in seconds
        val remainingTime =
            ((uiState.totalDevCodesCount - uiState.devPosition) * uiState.totalCommandCodesCount +
                    uiState.totalCommandCodesCount - uiState.commandPosition) * uiState.avgTimer / 1000
        // Example of remainingTime: 5 devices, device 2, 10 commands, command 4 and 100 ms per
        // code give (3 × 10 + 10 − 4) × 100 / 1000, about 3 seconds. launchScan sets avgTimer to 0
        // when it finishes, so the estimate then reads 0.
        PatternTestControls(
            uiState.isRunning, remainingTime,
            onTest, onNextCode, onPrevCode, onStartStop, onGoManual, Modifier
        )
        Spacer(Modifier.height(32.dp))
    }
}
