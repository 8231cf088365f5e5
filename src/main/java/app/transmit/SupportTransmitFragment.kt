/*
 * Turns touches on a button into infrared sends of an IrCode: a quick tap sends one frame, and
 * holding past 150 ms keeps repeating it until release, with the phone vibrating meanwhile.
 * onTouch launches coroutines on lifecycleScope, and each send runs inside sendMutex, which
 * TransmitOneShotCoroutine also locks, so sends from both paths run one at a time. The
 * transmitting flag is shared by the touch handler, the repeat loop and the vibration loop, and
 * clearing it through cancelTransmit is what ends both loops. Repeat mode, software interval and
 * hold behaviour are read from PrefHelper settings on each send.
 */
package app.transmit

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.MotionEvent
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.syvelor.IrServiceImpl
import app.utils.PrefHelper
import ircode.IrCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.mineza.ircodefinder.R
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

open class SupportTransmitFragment : Fragment(), TransmitTouchListener {
    internal val sendMutex = Mutex()
    /**
     * True while a held press should keep repeating; only the delayed path sets it, and
     * cancelTransmit clears it.
     */
    internal val transmitting = AtomicBoolean(false)
    private var pressTime: Long = 0L
    private var longPressJob: Job? = null
    /**
     * The vibration coroutine is launched on lifecycleScope, not as a child of the send job, so it
     * must be cancelled explicitly.
     */
    private var transmitJob: Job? = null
    private val vibratorLazy = lazy { requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }
    /**
     * Read at construction, so PrefHelper.instance must exist before the fragment is created or
     * construction throws.
     */
    internal val prefs = PrefHelper.instance ?: throw IllegalArgumentException("PrefHelper instance isn't create")

    override fun onStop() {
        super.onStop()
        cancelTransmit()
    }

    override fun onTouch(pattern: IrCode, motionEvent: MotionEvent) {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                pressTime = System.currentTimeMillis()
                // Waits 150 ms before sending; if UP comes first this job is cancelled and the tap
                // branch below sends instead.
                longPressJob = startLongPress(
                    pattern = pattern,
                    initialDelay = 150
                )
            }
            MotionEvent.ACTION_UP -> {
                cancelTransmit()
                val duration = System.currentTimeMillis() - pressTime

                // Example: released after 80 ms, the delayed job was just cancelled, so a
                // zero-delay job sends one frame, and since transmitting is already false its
                // repeat loop is skipped.
                if (duration < 150) {
                    longPressJob = startLongPress(pattern, initialDelay = 0)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // moving the finger keeps the current transmission
            }
            else -> {
                cancelTransmit()
            }
        }
    }

    private fun startLongPress(pattern: IrCode, initialDelay: Long): Job? {
        return lifecycleScope.launch(Dispatchers.Default) {
            sendMutex.withLock {
                if (initialDelay > 0) {
                    transmitting.set(true)
                    delay(initialDelay)

                    // released before the long press delay ran out
                    if (!transmitting.get()) {
                        return@launch
                    }
                }
                if (!IrServiceImpl.isReady()) {
                    Log.e("SupportTransmitFragment", "Transmitter not set")
                    val message = getString(R.string.ir_not_found_visit_help)
                    showMessage(this@SupportTransmitFragment, message)
                    return@launch
                }

                var delayMs = 0L
                // With hardware repeat the pause stays 0 and repeats use the plain timings;
                // otherwise the toggled frame is re-sent after the configured pause.
                val isHardwareRepeat = prefs.prefs.getBoolean(prefs.hardwareRepeatKey, false)
                if (!isHardwareRepeat) {
                    // Milliseconds between software repeats, 100 if unset or not a number.
                    val interval = prefs.prefs.getString(prefs.softwareRepeatDelayKey, "100")?.toIntOrNull() ?: 100
                    delayMs = interval.toLong()
                }

                val protocol = pattern.createProtocol()
                val carrierFrequency = protocol.getFrequency()
                transmitJob = lifecycleScope.launch(Dispatchers.Default) {
                    vibrateWhileTransmitting(this@SupportTransmitFragment)
                }

                try {
                    val pattern = protocol.getToggledTimings()
                    val repeatPattern = if (isHardwareRepeat) protocol.getTimings() else pattern

                    IrServiceImpl.transmit(carrierFrequency, pattern)
                    // when repeating is switched off only the first frame is sent
                    if (!prefs.prefs.getBoolean(prefs.disableButtonHoldKey, false)) {
                        while (transmitting.get()) {
                            IrServiceImpl.transmit(carrierFrequency, repeatPattern)
                            delay(delayMs)
                        }
                    }
                } catch (e: CancellationException) {
                    // ok
                } catch (e: NumberFormatException) {
                    Log.e("SupportTransmitFragment", "fun transmit ${e.message}")
                    showMessage(this@SupportTransmitFragment, "Invalid hexcode")
                } catch (e: Exception) {
                    Log.e("SupportTransmitFragment", "fun transmit ${e.message}")
                    e.printStackTrace()
                    showMessage(this@SupportTransmitFragment, e.message.toString())
                    // Other failures also clear the flag and cancel the jobs, so the press stops
                    // repeating.
                    cancelTransmit()
                }
                // Stops vibration on every path that reaches the end of the locked block.
                transmitJob?.cancel()
            }
        }
    }

    /**
     * Вибрирует устройство несколько циклов
     */
    private suspend fun vibrateWhileTransmitting(element: SupportTransmitFragment) {
        val vibrateTime = element.prefs.getVibrationTime()
        val vibrateFrequency = element.prefs.vibrationFrequency

        // One pulse always happens, so a tap vibrates once; later pulses follow every
        // vibrationFrequency ms while the flag stays set.
        vibrate(vibrateTime)
        while (element.transmitting.get()) {
            delay(vibrateFrequency)
            vibrate(vibrateTime)
        }
    }


    private fun cancelTransmit() {
        transmitting.set(false)
        transmitJob?.cancel()
        longPressJob?.cancel()
    }

    internal fun vibrate(time: Long) {
        // Zero or negative times skip vibration.
        if (time > 0) {
            // API 26 and newer use VibrationEffect; older devices use the duration overload.
            if (Build.VERSION.SDK_INT >= 26) {
                vibratorLazy.value.vibrate(
                    VibrationEffect.createOneShot(
                        time,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            } else {
                vibratorLazy.value.vibrate(time)
            }
        }
    }

    internal fun showMessage(fragment: SupportTransmitFragment, msg: String) {
        if (msg.isNotEmpty())
            // Posted to Main because callers run on Dispatchers.Default; empty messages show
            // nothing.
            lifecycleScope.launch(Dispatchers.Main) {
                Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
            }
    }
}
