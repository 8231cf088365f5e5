/*
 * Receives touch events together with the IrCode a view should transmit.
 */
package app.transmit

import android.view.MotionEvent
import ircode.IrCode

interface TransmitTouchListener {
    fun onTouch(pattern: IrCode, motionEvent: MotionEvent)
}
