/*
 * Holds one output's current sender and a receiver that forwards every broadcast to onBroadcast.
 * Those callbacks can replace sender at any time, and isReady only tests it for null.
 */
package app.syvelor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ru.mineza.irservice.IrType

/**
 * The chosen IR output. The receiver is registered on context by the output that follows a
 * broadcast (the audio jack's plug); sender is null while the output is not there.
 */
class IrDriver(val context: Context, val type: IrType, onBroadcast: (Intent) -> Unit) {
    var sender: IrSender? = null

    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = onBroadcast(intent)
    }

    fun isReady(): Boolean = sender != null
}
