/*
 * Runs the automatic scan. Each pass sends the view model's current code as a NEC signal unless it
 * is ignored, then steps forward. It stops when the state stops running or the last code has been
 * handled, and a finished scan ends with three short vibrations.
 */
package app.jaldevia.ui2

import app.infrared.NecProtocol
import app.ircode.RcRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.syvelor.IrServiceImpl
import kotlinx.coroutines.Dispatchers

suspend fun launchScan(viewModel: ScanViewModel) {
    var devCount = 0
    var lastInvokeTime = System.currentTimeMillis()
    while (true) {
        // When the UI stops the scan, the loop ends here on the next pass and skips the final
        // state update and the vibrations.
        if (!viewModel.uiState.value.isRunning) {
            return
        }
        val code = viewModel.currentCodeText()
        val nec = NecProtocol(code)
        if (!RcRepository.isInIgnoreList(code)) {
            withContext(Dispatchers.IO) {
                delay(50)
                IrServiceImpl.transmit(nec.getFrequency(), nec.getRepeatTimings())
            }
            // Refresh the average time per code once every 11 transmitted codes
            if (devCount++ == 10) {
                // The post-increment compares the old count, so devCount is already 11 here: 11
                // codes over 1100 ms give 100 ms.
                val avgTimer = (System.currentTimeMillis() - lastInvokeTime) / devCount
                lastInvokeTime = System.currentTimeMillis()
                viewModel.uiState.value = ScanUiState.copy(viewModel.uiState.value, false, 0, 0, avgTimer, 0x1F)
                devCount = 0
            }
        }
        // The last code is checked after it is sent, so it still goes out before the one-second
        // pause.
        if (viewModel.isAtEnd()) {
            delay(1000)
            break
        }
        viewModel.step(true)
    }
    viewModel.uiState.value = ScanUiState.copy(viewModel.uiState.value, false, 0, 0, 0L, 0x3E)
    viewModel.vibrator?.vibrate(50)
    delay(300)
    viewModel.vibrator?.vibrate(50)
    delay(300)
    viewModel.vibrator?.vibrate(50)
}
