/*
 * Toggles the smart scan on or off, then plays the feedback.
 */
package ru.mineza.ircodefindernec.scan

class SmartRetryAction(private val activity: SmartScanActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.toggleScan()
        activity.playFeedback()
    }
}
