/*
 * Steps the smart scan backward through stepIndex, then plays feedback.
 */
package ru.mineza.ircodefindernec.scan

class SmartStopRepeatAction(private val activity: SmartScanActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.stepIndex(forward = false)
        activity.playFeedback()
    }
}
