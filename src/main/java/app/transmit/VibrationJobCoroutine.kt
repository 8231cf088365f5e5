package app.transmit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.runVibrationJob(fragment: SupportTransmitFragment) {
    val time = fragment.prefs.getVibrationTime()
    //determine delay how often repeat
    val prefs = fragment.prefs
    // Repeat switch on gives 200 ms; otherwise the stored string is used, 100 if unset or not a number.
    var delayMs: Long = if (prefs.prefs.getBoolean(prefs.hardwareRepeatKey, false)) {
        200L
    } else {
        (prefs.prefs.getString(prefs.softwareRepeatDelayKey, "100")?.toIntOrNull(10) ?: 100).toLong()
    }
    if (delayMs < 100) delayMs = 100
    // transmitting is checked only after the delay, so one vibration runs first.
    while (isActive) {
        fragment.vibrate(time)
        delay(delayMs)
        if (!fragment.transmitting.get()) break
    }
}
