/*
 * Lays out the controls for stepping through codes and testing them one at a time, and switches
 * between two layouts on isRunning. While running, the top row shows an approximate time left in
 * place of the previous, test and next buttons. The central button shows a stop icon instead of a
 * play icon, and the manual-mode button is disabled. Every action goes up through a callback, so
 * the composable keeps no state of its own and the caller decides what each press does and when
 * isRunning changes.
 */
package app.jaldevia.ui2

import android.text.format.DateUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.mineza.ircodefinder.R
import app.theme.appButtonColors

/**
 * timeLeftSeconds is read only while isRunning is true, and DateUtils.formatElapsedTime turns it
 * into clock text, so 45 shows as 00:45 and 3725 as 1:02:05.
 */
@Composable
fun PatternTestControls(
    isRunning: Boolean,
    timeLeftSeconds: Long,
    onTest: () -> Unit,
    onNextCode: () -> Unit,
    onPrevCode: () -> Unit,
    onStartStop: () -> Unit,
    onGoManual: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        // The fixed 80 dp height keeps this row the same size whether it holds the countdown text
        // or the three buttons, so the controls below stay in place when isRunning changes.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            if (isRunning) {
                // The formatted time is passed as the format argument of the prefix string
                // resource.
                Text(
                    stringResource(
                        R.string.approximately_time_left_prefix,
                        DateUtils.formatElapsedTime(timeLeftSeconds)
                    ),
                    modifier = Modifier.fillMaxHeight(),
                    fontSize = 18.sp
                )
            } else {
                // The previous and next buttons sit on either side of the test button, and
                // SpaceEvenly spreads the three evenly across the row.
                TextButton(onClick = onPrevCode, modifier = Modifier.fillMaxHeight()) {
                    Icon(
                        Icons.AutoMirrored.Filled.ArrowBack,
                        modifier = Modifier.size(28.dp),
                        contentDescription = stringResource(R.string.by_one_down)
                    )
                }
                // This is the only button in the row that fires onTest; its icon and label sit
                // inside the button content, separated by the standard icon spacing.
                Button(
                    onClick = onTest, modifier = Modifier.fillMaxHeight(),
                    shape = ButtonDefaults.elevatedShape,
                    colors = appButtonColors(),
                    content = {
                        Icon(
                            Icons.Default.PlayArrow,
                            modifier = Modifier.size(ButtonDefaults.IconSize),
                            contentDescription = stringResource(R.string.test_settings)
                        )
                        Spacer(Modifier.size(ButtonDefaults.IconSpacing))
                        Text(stringResource(R.string.test_this_button))
                    },
                )
                TextButton(onClick = onNextCode, modifier = Modifier.fillMaxHeight()) {
                    Icon(
                        Icons.AutoMirrored.Filled.ArrowForward,
                        modifier = Modifier.size(28.dp),
                        contentDescription = stringResource(R.string.by_one_up)
                    )
                }
            }
        }
        Spacer(Modifier.height(48.dp))
        if (isRunning) {
            // Both branches call the same onStartStop and differ only in icon and description, so
            // the callback itself has to tell start from stop, for example by reading isRunning.
            ElevatedButton(
                onClick = onStartStop,
                colors = appButtonColors(),
            ) {
                Icon(
                    Icons.Filled.Stop,
                    modifier = Modifier.size(28.dp),
                    contentDescription = stringResource(R.string.manual_test_mode_stop_button_desc)
                )
            }
        } else {
            ElevatedButton(
                onClick = onStartStop,
                colors = appButtonColors(),
            ) {
                Icon(
                    Icons.Filled.PlayArrow,
                    modifier = Modifier.size(28.dp),
                    contentDescription = stringResource(R.string.go)
                )
            }
        }
        Spacer(Modifier.height(48.dp))
        // Disabled while running, so manual mode can be entered only after the run is stopped.
        TextButton(modifier = Modifier.fillMaxWidth(), enabled = !isRunning, onClick = onGoManual) {
            Text(stringResource(R.string.manual_test_mode_start_button))
        }
    }
}
