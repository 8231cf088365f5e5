/*
 * Sends a search result code through the IR service, with a short vibration as feedback. It shows
 * a toast when no IR service is ready or the send fails.
 */
package app.search

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Toast
import app.search.model.Code
import app.syvelor.IrServiceImpl
import ircode.IrCode
import ru.mineza.ircodefinder.R
import ru.mineza.ircodefindernec.cloud.searchcompatible.SearchCompatibleActivity

suspend fun SearchCompatibleActivity.transmit(code: Code) {
    val irCode = IrCode(
        hexcode = code.hexcode,
        protocolName = code.protocol
    )
    // Built before the try, so a failure here reaches the caller rather than a toast.
    val irCodeTransmitting = irCode.createProtocol()
    try {
        if (!IrServiceImpl.isReady()) {
            Toast.makeText(this, R.string.ir_not_found_visit_help, Toast.LENGTH_SHORT).show()
        } else {
            vibrate(this@transmit)
            IrServiceImpl.transmit(
                frequency = irCodeTransmitting.getFrequency(),
                pattern = irCodeTransmitting.getRepeatTimings()
            )
        }
    } catch (e: Exception) {
        // A null message shows as the text null.
        Toast.makeText(this@transmit, e.message.toString(), Toast.LENGTH_SHORT).show()
    }
}

fun SearchCompatibleActivity.vibrate(context: Context) {
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    val sdk = Build.VERSION.SDK_INT
    // API 26 and up uses a 50 ms one-shot effect; older versions take the duration alone.
    if (sdk >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        vibrator.vibrate(50)
    }
}
