/*
 * Turns the smart scan's current position into a device and command index pair and returns it as
 * the activity result. If the state is null, nothing is returned and the screen stays open, but
 * feedback still plays.
 */
package ru.mineza.ircodefindernec.scan

import android.app.Activity
import app.ircode.IrCodeFactory

class SmartConfirmAction(private val activity: SmartScanActivity) : () -> Unit {
    override fun invoke() {
        // A 4-character prefix not in shortCodes, or a suffix not in hexTable, makes first throw
        // NoSuchElementException.
        activity.viewModel.state.value?.let { state ->
            val currentCode = IrCodeFactory.longCodes[state.position]
            // The device and the command are looked up by 4-character parts of the hex code
            val devPos = IrCodeFactory.shortCodes.first { it == currentCode.take(4) }.let {
                IrCodeFactory.shortCodes.indexOf(it)
            }
            // indexOf finds the same first equal element that first matched, so the result is that
            // element's position.
            val cmdPos = IrCodeFactory.hexTable.first { it == currentCode.takeLast(4) }.let {
                IrCodeFactory.hexTable.indexOf(it)
            }

            activity.intent?.let {
                it.putExtra(EXTRA_DEVICE_POS, devPos)
                it.putExtra(EXTRA_COMMAND_POS, cmdPos)
                activity.setResult(Activity.RESULT_OK, it)
                activity.finish()
            }
        }
        activity.playFeedback()
    }
}
