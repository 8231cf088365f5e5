/*
 * Applies an activity result to the view model's selection. Type 0 treats the result as a device
 * index and keeps the current command position, while other types expect a pair of numeric
 * indexes.
 */
package app.search.handlers

import androidx.activity.result.ActivityResultCallback
import ru.mineza.ircodefindernec.main.search.SearchFragment

class SearchIndexObserver<T>(
    private val fragment: SearchFragment,
    private val type: Int
) : ActivityResultCallback<T> {
    override fun onActivityResult(result: T) {
        when (type) {
            0 -> {
                fragment.viewModel.updateSelection(result as Int, fragment.viewModel.getCommandPosition())
            }
            else -> {
                val pair = result as Pair<*, *>
                val deviceIndex = (pair.first as Number).toInt()
                val commandIndex = (pair.second as Number).toInt()
                // A -1 in either half leaves the selection unchanged, so (3, -1) is ignored.
                if (deviceIndex == -1 || commandIndex == -1) return
                fragment.viewModel.updateSelection(deviceIndex, commandIndex)
            }
        }
    }
}
