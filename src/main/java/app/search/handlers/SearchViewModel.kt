/*
 * Keeps the IR code selected on the search screen and steps it through a device's commands. The
 * device and command indices come from the selected code's hex string, or from preferences before
 * any code is selected. init restores that pair, moveCommandPosition steps it past ignored codes,
 * updateSelection clamps it, and onCleared saves it back.
 */
package app.search.handlers

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ircode.IrCode
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.ircode.IrCodeFactory
import app.ircode.RcRepository
import app.utils.CardColors
import app.utils.PrefHelper

class SearchViewModel(app: Application) : AndroidViewModel(app) {

    val prefHelper = requireNotNull(PrefHelper.instance) { "PrefHelper instance isn't create" }
    private val commands: IrCodeFactory = IrCodeFactory
    /**
     * Serializes moveCommandPosition calls, so each of two quick steps reads the position left by
     * the one before it.
     */
    private val lastCommandStore = Mutex()

    val selectedCommandView: LiveData<IrCode> get() = selectedCommand

    private val selectedCommand: MutableLiveData<IrCode> = MutableLiveData()

    /**
     * Runs after selectedCommand is set up above. With no value yet, both positions come from
     * preferences.
     */
    init {
        val deviceIndex = getDevicePosition()
        val commandIndex = getCommandPosition()
        updateSelection(deviceIndex, commandIndex)
    }

    val text = ""

    override fun onCleared() {
        prefHelper.prefs.edit().putInt("PREF_LAST_DEVICE", getDevicePosition()).apply()
        prefHelper.prefs.edit().putInt("PREF_LAST_COMMAND", getCommandPosition()).apply()
    }

    // The last four characters of the hex code identify the command
    fun getCommandPosition(): Int {
        val hexcode: String? = selectedCommandView.value?.hexcode
        if (hexcode != null) {
            // For a hex code ending in 1234, the command index is the position of 1234 in
            // hexTable, or -1 if it is absent, which updateSelection turns into 0.
            return commands.hexTable.indexOf(hexcode.takeLast(4))
        }
        return prefHelper.prefs.getInt("PREF_LAST_COMMAND", 0)
    }

    // Everything before the last four characters of the hex code identifies the device
    fun getDevicePosition(): Int {
        val hexcode: String? = selectedCommandView.value?.hexcode
        if (hexcode != null) {
            // A code shorter than four characters gives an empty device prefix instead of a
            // negative length.
            return commands.shortCodes.indexOf(hexcode.take(hexcode.length.minus(4).takeIf { it >= 0 } ?: 0))
        }
        return prefHelper.prefs.getInt("PREF_LAST_DEVICE", 0)
    }

    fun moveCommandPosition(delta: Int) {
        viewModelScope.launch {
            lastCommandStore.withLock {
                val deviceIndex = getDevicePosition()
                var commandIndex = getCommandPosition() + delta
                val range = commands.hexTable.indices
                // Skip commands whose codes are in the ignore list
                while (commandIndex in range && RcRepository.isInIgnoreList(commands.buildIrCode(deviceIndex, commandIndex).hexcode)) {
                    commandIndex += delta
                }
                if (commandIndex in range) {
                    updateSelection(deviceIndex, commandIndex)
                }
            }
        }
    }

    fun updateSelection(deviceIndex: Int, commandIndex: Int) {
        // Out-of-range indices snap to the nearest end, so -3 becomes 0 and lastIndex + 2 becomes
        // lastIndex.
        val fixedDeviceIndex = when {
            deviceIndex < 0 || deviceIndex > IrCodeFactory.shortCodes.lastIndex ->
                if (deviceIndex < 0) 0 else IrCodeFactory.shortCodes.lastIndex
            else -> deviceIndex
        }
        val fixedCommandIndex = when {
            commandIndex < 0 || commandIndex > IrCodeFactory.hexTable.lastIndex ->
                if (commandIndex < 0) 0 else IrCodeFactory.hexTable.lastIndex
            else -> commandIndex
        }
        selectedCommand.value = IrCodeFactory.buildIrCode(fixedDeviceIndex, fixedCommandIndex)
    }


}
