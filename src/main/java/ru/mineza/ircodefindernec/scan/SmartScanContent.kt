/*
 * Builds the smart-scan Compose screen. It hands PatternTestScreen the view model's LiveData
 * state, seeded with its initial state, and six action objects, each of which wraps the owning
 * activity.
 */
package ru.mineza.ircodefindernec.scan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import app.jaldevia.ui2.PatternTestScreen

internal class SmartScanContent(private val activity: SmartScanActivity) {

    @Composable
    operator fun invoke() {
        PatternTestScreen(
            activity.viewModel.state.observeAsState(activity.viewModel.initialState),
            SmartStopScanAction(activity),
            SmartStartRepeatAction(activity),
            SmartStopRepeatAction(activity),
            SmartRetryAction(activity),
            SmartConfirmAction(activity),
            SmartPositionChangedAction(activity),
        )
    }

}
