/*
 * Passes every touch on a key view, with its IrCode, to the transmit callback, and returns false
 * so the view's own click handling still runs.
 */
package ui.remote

import android.view.MotionEvent
import android.view.View
import app.transmit.TransmitTouchListener
import ircode.IrCode

class IrKeyTouchListener(
    val callback: TransmitTouchListener,
    val irKey: IrCode
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        callback.onTouch(irKey, event!!)
        return false
    }
}
