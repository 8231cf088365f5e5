/*
 * Steps through a list of IR codes and exposes the position, running flag and average time per
 * code as LiveData for the UI. stepIndex and selectIndex move the position within bounds.
 * toggleScan starts or stops a coroutine that sends the code at the current position and steps
 * forward until the last index. testTransmit sends the current code once. The loop and the public
 * methods share one state object, so a manual move during a scan changes where the scan goes next.
 */
package app.jaldevia.ui2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.infrared.NecProtocol
import app.ircode.IrCodeFactory
import app.syvelor.IrServiceImpl
import ircode.IrCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SmartScanViewModel : ViewModel() {
    private val codes = IrCodeFactory.longCodes
    /**
     * Holds the last valid index, not the count: with 50 codes it is 49, and the scan compares the
     * position against it to know when the final code has been sent.
     */
    val initialState = SmartScanUiState(totalCodesCount = codes.size - 1)
    private val mutableState = MutableLiveData(initialState)
    val state : LiveData<SmartScanUiState> = mutableState
    private var scanJob: Job? = null

    fun stepIndex(forward: Boolean) {
        val lastState = mutableState.value ?: return
        var index = if (forward) lastState.position + 1 else lastState.position - 1
        if (index >= 0 && index < codes.size)
            mutableState.value = lastState.copy(position = index)
    }

    fun selectIndex(index: Int) {
        if (index >= 0 && index < codes.size) {
            val lastState = mutableState.value ?: return
            mutableState.value = lastState.copy(position = index)
        }
    }

    fun toggleScan() {
        val lastState = mutableState.value ?: return
        if (lastState.isRunning)
            mutableState.value = lastState.copy(isRunning = false)
        else {
            mutableState.value = lastState.copy(isRunning = true).run {
                // Starting from the final code would send only that code and then stop, so the
                // scan wraps back to index 0.
                if (lastState.position == lastState.totalCodesCount)
                    copy(position = 0)
                else
                    this
            }
            // State is reread every pass, so stopping or selecting takes effect from the next
            // code.
            // A run stopped and started again before its loop ended is cancelled.
            scanJob?.cancel()
            // Runs on the main thread, where LiveData's value may be set directly.
            scanJob = viewModelScope.launch(Dispatchers.Main) {
                var count = 0
                var timer = System.currentTimeMillis()
                while (true) {
                    val lastState = mutableState.value ?: break
                    if (!lastState.isRunning) break
                    val code = IrCodeFactory.longCodes[lastState.position]
                    val ircode = NecProtocol(code)
                    // Each code is sent twice, and each send is preceded by a 200 ms pause.
                    repeat(2) {
                        delay(200)
                        ircode.let { IrServiceImpl.transmit(it.getFrequency(), it.getRepeatTimings()) }
                    }
                    ++count
                    // Checks the position read at the top of this pass; after the final code it
                    // waits a second, then clears the running flag so the UI shows the scan as
                    // stopped.
                    if (lastState.position == lastState.totalCodesCount) {
                        delay(1000)
                        mutableState.value = mutableState.value?.copy(isRunning = false)
                        break
                    }
                    if (count == 10) {
                        // Mean milliseconds per code over the last ten codes; the two pauses alone
                        // make it at least 400, so ten codes sent in 4500 ms give 450.
                        val avg = ((System.currentTimeMillis() - timer) / count)
                        count = 0
                        timer = System.currentTimeMillis()
                        mutableState.value = mutableState.value?.copy(avgTimer = avg)
                    }
                    // Advances from the position currently in state, so an index chosen during
                    // this pass is where the next pass starts.
                    stepIndex(true)
                }
            }
        }
    }

    fun testTransmit() {
        val code = mutableState.value?.let { codes[it.position] } ?: return
        val protocol =
            IrCode(hexcode = code, protocolName = "NEC").createProtocol()
        viewModelScope.launch {
            IrServiceImpl.transmit(protocol.getFrequency(), protocol.getRepeatTimings())
        }
    }
}
