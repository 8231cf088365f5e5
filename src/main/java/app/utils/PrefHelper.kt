/*
 * Wraps the app's private shared preferences, exposing setting keys taken from string resources
 * and typed readers that parse stored strings with fallbacks. One instance is kept in the
 * companion so other code, such as IrTypeAction, can reach it, and it has to be set before such
 * reads.
 */
package app.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import app.events.Flags
import java.util.UUID
import ru.mineza.ircodefinder.R

class PrefHelper(context: Context) {
    val prefs: SharedPreferences = context
        .applicationContext
        .getSharedPreferences(
            context.applicationContext.packageName,
            Context.MODE_PRIVATE
        )

    val hardwareRepeatKey = context.getString(R.string.pk_hardware_repeat)
    val softwareRepeatDelayKey = context.getString(R.string.pk_software_repeat_delay)
    val vibrationTimeKey = context.getString(R.string.pk_vibration_time)
    val screenOrientationKey = context.getString(R.string.pk_screen_orientation)
    val disableButtonHoldKey = context.getString(R.string.pk_disable_button_hold_support)
    val irTypeKey = context.getString(R.string.pk_ir_type)
    /**
     * Read on each use, so a change in the settings shows on the next remote opened. A non-numeric
     * string throws.
     */
    val remoteSpanCount get() = prefs.getString("pk_remote_span_count", "2")?.toInt() ?: 2

    fun getInstallationId(): String {
        // Generated and stored on the first call, so later calls return the same id.
        var id: String = prefs.getString("PREF_INSTALSTION_ID", "") ?: ""
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString()
            prefs.edit()
                .putString("PREF_INSTALSTION_ID", id)
                .apply()
        }
        return id
    }

    fun getScreenOrientation(): Int {
        // The stored index maps to an orientation, e.g. "3" gives FULL_SENSOR; unknown numbers
        // fall back to portrait, and non-numeric text throws.
        return when (prefs.getString(screenOrientationKey, "0")?.toInt() ?: 0) {
            0 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            1 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            2 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            3 -> ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            4 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Always true when Flags.IS_FULL is set; otherwise a premium flag or any non-empty activation
     * key counts.
     */
    fun isPremium() = if (Flags.IS_FULL) {
        true
    } else prefs.getBoolean("PREF_PREMIUM", false)
            || prefs.getString("PREF_ACTIVATION_KEY", "")?.isNotEmpty() == true

    /**
     * Defaults to 40; unlike vibrationFrequency, a non-numeric value throws.
     */
    fun getVibrationTime() = prefs.getString(vibrationTimeKey, "40")?.toLong() ?: 40L

    /**
     * Milliseconds between the vibrations while a key is held: the pause between software
     * repeats, 100 if unset or not a number.
     */
    val vibrationFrequency: Long
        get() = prefs.getString(softwareRepeatDelayKey, "100")?.toLongOrNull() ?: 100L

    companion object {
        /**
         * Null until assigned; readers such as IrTypeAction fail with a message while it is still
         * null.
         */
        var instance: PrefHelper? = null
    }
}
