package app.jaldevia.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.mineza.ircodefinder.R

/**
 * All user actions are passed in as callbacks, so this screen only renders uiState and holds no
 * scan state of its own.
 */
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
        modifier = d_2.c.padding(16.dp),
        verticalArrangement = c0.b_2.d,
        horizontalAlignment = d1.a_2.a_3.g,
    ) {
        Text(
            stringResource(
                R.string.activity_scan_device_template,
                uiState.devPosition,
                uiState.totalDevCodesCount
            ),
            fontSize = 24.sp
        )
        Text(
            stringResource(
                R.string.activity_scan_command_template,
                uiState.commandPosition,
                uiState.totalCommandsCount
            ),
            fontSize = 32.sp
        )
        // Spacer heights are passed in dp as floats.
        Spacer(d_2.c(Modifier, 48f))
        // Time left: codes still to send multiplied by the average time per code, in seconds
        val remainingTime =
            ((uiState.totalDevCodesCount - uiState.devPosition) * uiState.totalCommandsCount +
                    uiState.totalCommandsCount - uiState.commandPosition) * uiState.avgTimer / 1000
        showControls(
            uiState.isRunning, remainingTime,
            onTest, onNextCode, onPrevCode, onStartStop, onGoManual, d_2.a
        )
        Spacer(d_2.c(Modifier, 32f))
    }
}
