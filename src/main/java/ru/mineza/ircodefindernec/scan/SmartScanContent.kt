package ru.mineza.ircodefindernec.scan

import androidx.compose.runtime.Composable
import screen.SmartScanScreen
import state.asState

/**
 * Bundles the scan state and one action per user event for SmartScanScreen; every action wraps
 * this same activity.
 */
internal class SmartScanContent(private val activity: SmartScanActivity) {

    @Composable
    operator fun invoke() {
        SmartScanScreen(
            asState(activity.viewModel.scanState, activity.viewModel.initialScanState),
            SmartStopScanAction(activity),
            SmartStartRepeatAction(activity),
            SmartStopRepeatAction(activity),
            SmartRetryAction(activity),
            SmartConfirmAction(activity),
            SmartPositionChangedAction(activity),
        )
    }

}
