/*
 * Sends a test transmission through the view model, then plays feedback.
 */
package ru.mineza.ircodefindernec.scan

class SmartStopScanAction(private val activity: SmartScanActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.testTransmit()
        activity.playFeedback()
    }
}
