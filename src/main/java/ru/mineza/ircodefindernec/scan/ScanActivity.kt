/*
 * Hosts the manual code-scanning screen. ScanContract opens it with a device index, and onCreate
 * seeds the ScanViewModel state from that index. It then wires Compose callbacks that step through
 * codes, send a test code, or start and stop a scan, each followed by a vibration and click.
 * Choosing manual mode writes the current device and command positions into the intent as the
 * activity result, and ScanContract.parseResult turns them back into a pair.
 */
package ru.mineza.ircodefindernec.scan

import android.app.Activity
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
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ircode.IrCode
import app.utils.PrefHelper
import app.theme.AppTheme
import app.jaldevia.ui2.ScanScreen
import app.jaldevia.ui2.ScanUiState
import app.jaldevia.ui2.ScanViewModel
import app.jaldevia.ui2.launchScan
import app.jaldevia.ui2.testTransmit

/**
 * Carries the device index both ways: ScanContract passes in the start device, and onGoManual
 * returns the chosen one.
 */
const val EXTRA_DEVICE_POS = "EXTRA_DEVICE_POS"
/**
 * Only written on the way out, by onGoManual.
 */
const val EXTRA_COMMAND_POS = "EXTRA_COMMAND_POS"

class ScanActivity : ComponentActivity() {
    private val audioManager by lazy { applicationContext.getSystemService(AUDIO_SERVICE) as AudioManager }
    private val vibrator: Vibrator by lazy { applicationContext.getSystemService(VIBRATOR_SERVICE) as Vibrator }
    /**
     * Read lazily on its first use in onCreate; a missing intent or extra gives DEFAULT_INDEX, 0.
     */
    private val initialDevicePos: Int by lazy { intent?.extras?.getInt(EXTRA_DEVICE_POS, DEFAULT_INDEX) ?: DEFAULT_INDEX }
    /**
     * Evaluated when the activity is constructed, so a null PrefHelper.instance makes
     * requireNotNull throw IllegalArgumentException before onCreate runs.
     */
    private val vibrateDuration = requireNotNull(PrefHelper.instance) { "PrefHelper instance isn't create" }.getVibrationTime()
    private val prefHelper: PrefHelper = requireNotNull(PrefHelper.instance) { "PrefHelper instance isn't create" }

    class ScanContract : ActivityResultContract<Int, Pair<Int, Int>>() {
        override fun createIntent(context: Context, input: Int): Intent {
            // Only the device index is passed in; the command index travels only in the result.
            return Intent(context, ScanActivity::class.java)
                .putExtra(EXTRA_DEVICE_POS, input)
        }

        /**
         * resultCode is not checked. If the screen closes without setResult, the intent is null
         * and the pair is (NOT_FOUND, NOT_FOUND), that is (-1, -1).
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Pair<Int, Int> {
            val deviceIndex = intent?.extras?.getInt(EXTRA_DEVICE_POS, NOT_FOUND) ?: NOT_FOUND
            val commandIndex = intent?.extras?.getInt(EXTRA_COMMAND_POS, NOT_FOUND) ?: NOT_FOUND
            return deviceIndex to commandIndex
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display on for as long as this screen is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        requestedOrientation = prefHelper.getScreenOrientation()

        val viewModel: ScanViewModel by viewModels()
        // Set on every create, before any scan can be launched from the callbacks below.
        viewModel.vibrator = vibrator
        val devicePos = initialDevicePos
        // An out-of-range start index is ignored, not clamped, so the state keeps its own default
        // device. A recreated screen keeps the view model's device.
        if (savedInstanceState == null && devicePos >= 0 && devicePos < viewModel.devCodes.size) {
            viewModel.uiState.value = ScanUiState.copy(viewModel.uiState.value, false, devicePos, 0, 0L, 0x3D)
        }

        setContent {
            AppTheme {
                // Reads viewModel.uiState.value on each recomposition. Every action ends in
                // playFeedback, except onGoManual, which plays it before finishing.
                ScanScreen(
                    uiState = viewModel.uiState.value,
                    onTest = {
                        val command = IrCode(hexcode = viewModel.currentCodeText(), protocolName = "NEC").createProtocol()
                        viewModel.viewModelScope.launch { testTransmit(command) }
                        playFeedback()
                    },
                    onNextCode = {
                        viewModel.step(true)
                        playFeedback()
                    },
                    onPrevCode = {
                        viewModel.step(false)
                        playFeedback()
                    },
                    onStartStop = {
                        val uiState = viewModel.uiState
                        uiState.value = ScanUiState.copy(uiState.value, !uiState.value.isRunning, 0, 0, 0L, 0x3E)
                        if (uiState.value.isRunning) {
                            // Reached only when the toggle has just turned running on; stopping
                            // skips straight to the feedback.
                            if (viewModel.isAtEnd()) {
                                // Start over from the first device and command
                                uiState.value = ScanUiState.copy(uiState.value, false, 0, 0, 0L, 0x39)
                            }
                            // Runs in the view model's scope on the main dispatcher, so it
                            // survives activity recreation but ends when the view model is
                            // cleared. Each start launches a new coroutine.
                            viewModel.viewModelScope.launch(Dispatchers.Main) { launchScan(viewModel) }
                        }
                        playFeedback()
                    },
                    onGoManual = {
                        playFeedback()
                        val devicePosition = viewModel.uiState.value.devPosition
                        val commandPosition = viewModel.uiState.value.commandPosition
                        intent?.let {
                            // The launching intent is reused as the result, so
                            // ScanContract.parseResult reads both positions back. For example,
                            // device 2 and command 17 give the pair (2, 17).
                            it.putExtra(EXTRA_DEVICE_POS, devicePosition)
                            it.putExtra(EXTRA_COMMAND_POS, commandPosition)
                            setResult(Activity.RESULT_OK, it)
                            // finish runs only inside the let, so with no intent the screen stays
                            // open.
                            finish()
                        }
                    }
                )
            }
        }
    }

    /**
     * Shared by every callback: vibrates for the duration set in preferences, then plays the
     * standard key-click sound effect.
     */
    private fun playFeedback() {
        vibrator.vibrate(vibrateDuration)
        audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK)
    }

    companion object {
        /**
         * Returned by both contracts for any index missing from the result.
         */
        const val NOT_FOUND = -1
        /**
         * Start device index used when the launching intent carries none.
         */
        const val DEFAULT_INDEX = 0
    }
}
