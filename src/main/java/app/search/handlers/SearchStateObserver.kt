/*
 * Applies activity results to the search fragment by type: 0 passes a Boolean to setupTestButtons,
 * 1 replaces the command index for the current device, and other types take a device and command
 * pair.
 */
package app.search.handlers

import androidx.activity.result.ActivityResultCallback
import ru.mineza.ircodefindernec.main.search.SearchFragment

class SearchStateObserver<T>(
    private val fragment: SearchFragment,
    private val type: Int
) : ActivityResultCallback<T> {
    override fun onActivityResult(result: T) {
        when (type) {
            // A null result is skipped instead of reaching setupTestButtons.
            0 -> {
                (result as Boolean?)?.let { fragment.setupTestButtons(it) }
            }
            1 -> {
                fragment.viewModel.updateSelection(fragment.viewModel.getDevicePosition(), result as Int)
            }
            else -> {
                val pair = result as Pair<*, *>
                val deviceIndex = (pair.first as Number).toInt()
                val commandIndex = (pair.second as Number).toInt()
                // A -1 in either half leaves the selection unchanged.
                if (deviceIndex == -1 || commandIndex == -1) return
                fragment.viewModel.updateSelection(deviceIndex, commandIndex)
            }
        }
    }
}
