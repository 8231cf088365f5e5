/*
 * Sends one IR code's frequency and timings on the caller's context, without the IO switch that
 * launchScan makes.
 */
package app.jaldevia.ui2

import app.infrared.IrProtocol
import app.syvelor.IrServiceImpl

suspend fun testTransmit(irCode: IrProtocol) {
    IrServiceImpl.transmit(irCode.getFrequency(), irCode.getRepeatTimings())
}
