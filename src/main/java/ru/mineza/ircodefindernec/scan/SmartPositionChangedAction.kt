/*
 * Passes a chosen list index straight to the smart scan view model, with no feedback.
 */
package ru.mineza.ircodefindernec.scan

class SmartPositionChangedAction(private val activity: SmartScanActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.viewModel.selectIndex(index)
    }
}
