/*
 * Steps the smart scan forward through stepIndex, then plays feedback.
 */
package ru.mineza.ircodefindernec.scan

class SmartStartRepeatAction(private val activity: SmartScanActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.stepIndex(forward = true)
        activity.playFeedback()
    }
}
