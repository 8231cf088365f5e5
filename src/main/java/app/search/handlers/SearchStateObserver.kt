package app.search.handlers

import activityresult.b_2
import ru.mineza.ircodefindernec.main.search.SearchFragment

class SearchStateObserver(
    private val fragment: SearchFragment,
    private val type: Int
) : b_2<Any?> {
    /**
     * The type decides how the result is read: 0 as a nullable Boolean, 1 as a command index for
     * the current device, otherwise as a pair of device and command indexes.
     */
    override fun b(result: Any?) {
        when (type) {
            0 -> {
                (result as Boolean?)?.let { fragment.setupTestButtons(it) }
            }
            1 -> {
                fragment.viewModel.updateSelection(fragment.viewModel.devicePosition, result as Int)
            }
            else -> {
                val pair = result as Pair<*, *>
                val deviceIndex = (pair.first as Number).toInt()
                val commandIndex = (pair.second as Number).toInt()
                // If either index is -1, the selection is left unchanged.
                if (deviceIndex == -1 || commandIndex == -1) return
                fragment.viewModel.updateSelection(deviceIndex, commandIndex)
            }
        }
    }
}
