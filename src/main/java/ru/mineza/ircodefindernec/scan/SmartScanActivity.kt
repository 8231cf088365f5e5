/*
 * Hosts the smart scan screen. SmartScanContract opens it without input, and onCreate restores the
 * last saved position into SmartScanViewModel before showing SmartScanContent. onPause writes the
 * current position back to preferences. viewModel and playFeedback are public because the
 * Smart*Action classes reach them through the activity reference. SmartConfirmAction sets the
 * result that SmartScanContract.parseResult reads.
 */
package ru.mineza.ircodefindernec.scan

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.Vibrator
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import app.utils.PrefHelper
import app.theme.AppTheme
import app.jaldevia.ui2.SmartScanViewModel

class SmartScanActivity : ComponentActivity() {
    private val audioManager: AudioManager by lazy { applicationContext.getSystemService(AUDIO_SERVICE) as AudioManager }
    private val vibrator: Vibrator by lazy { applicationContext.getSystemService(VIBRATOR_SERVICE) as Vibrator }
    /**
     * Evaluated at construction, so a null PrefHelper.instance makes it throw before onCreate.
     */
    private val vibrateDuration = requireNotNull(PrefHelper.instance) { "PrefHelper instance isn't create" }.getVibrationTime()
    private val prefHelper: PrefHelper = requireNotNull(PrefHelper.instance) { "PrefHelper instance isn't create" }
    val viewModel: SmartScanViewModel by viewModels()

    class SmartScanContract : ActivityResultContract<Unit, Pair<Int, Int>>() {
        override fun createIntent(context: Context, input: Unit) =
            Intent(context, SmartScanActivity::class.java)

        override fun parseResult(resultCode: Int, intent: Intent?): Pair<Int, Int> {
            // Parses the same way as ScanContract, so a screen closed without a result gives (-1,
            // -1).
            val deviceIndex = intent?.extras?.getInt(EXTRA_DEVICE_POS, ScanActivity.NOT_FOUND) ?: ScanActivity.NOT_FOUND
            val commandIndex = intent?.extras?.getInt(EXTRA_COMMAND_POS, ScanActivity.NOT_FOUND) ?: ScanActivity.NOT_FOUND
            return deviceIndex to commandIndex
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        requestedOrientation = prefHelper.getScreenOrientation()
        // Runs on every create, recreation included. onPause saves the position first, so the
        // preference normally matches it; with nothing saved, the index starts at 0.
        viewModel.selectIndex(prefHelper.prefs.getInt(PREF_LAST_SMART_SCAN_POSITION, DEFAULT_INDEX))

        setContent { AppTheme { SmartScanContent(this)() } }
    }

    override fun onPause() {
        super.onPause()
        // Saved on pause, so leaving by confirm, back or switching apps keeps the position; a null
        // state saves nothing.
        viewModel.state.value?.let { state ->
            prefHelper.prefs.edit().putInt(PREF_LAST_SMART_SCAN_POSITION, state.position).apply()
        }
    }

    fun playFeedback() {
        vibrator.vibrate(vibrateDuration)
        audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK)
    }

    companion object {
        const val DEFAULT_INDEX = 0
        private const val PREF_LAST_SMART_SCAN_POSITION = "PREF_LAST_SMART_SCAN_POSITION"
    }
}
