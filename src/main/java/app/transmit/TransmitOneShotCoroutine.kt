/*
 * Sends an IrCode once outside touch handling, reusing the fragment's mutex, preferences,
 * vibration and messaging. run must be called from a coroutine; it waits for sendMutex, so it does
 * not overlap a held-button repeat from SupportTransmitFragment. It checks the transmitter,
 * transmits the toggled timings a single time and then vibrates once.
 */
package app.transmit

import android.util.Log
import app.syvelor.IrServiceImpl
import app.utils.PrefHelper
import ircode.IrCode
import kotlinx.coroutines.sync.withLock
import ru.mineza.ircodefinder.R
import java.util.concurrent.CancellationException

/**
 * Дублирующая корутина с [SupportTransmitFragment].
 * Позволяет вызов кнопки без жесткой привязки к TouchListener
 */
class TransmitOneShotCoroutine(private val fragment: SupportTransmitFragment,
                               private val pattern: IrCode) {
    private val prefs: PrefHelper = fragment.prefs

    suspend fun run() {
        fragment.sendMutex.withLock {
            if (!IrServiceImpl.isReady()) {
                Log.e("SupportTransmitFragment", "Transmitter not set")
                val message = fragment.getString(R.string.ir_not_found_visit_help)
                fragment.showMessage(fragment, message)
                return@withLock
            }

            with(pattern.createProtocol()) {
                val frequency = getFrequency()
                val vibrationTime = prefs.getVibrationTime()

                try {
                    IrServiceImpl.transmit(frequency, getToggledTimings())
                    // Vibration follows only a successful transmit; any exception skips it.
                    fragment.vibrate(vibrationTime)
                } catch (e: CancellationException) {
                    return@withLock
                } catch (e: NumberFormatException) {
                    Log.e("SupportTransmitFragment", "fun transmit ${e.message}")
                    fragment.showMessage(fragment, "Invalid hexcode")
                    return@withLock
                } catch (e: Exception) {
                    Log.e("SupportTransmitFragment", "fun transmit ${e.message}")
                    e.printStackTrace()
                    fragment.showMessage(fragment, e.message.toString())
                    return@withLock
                }
            }
        }
    }
}
