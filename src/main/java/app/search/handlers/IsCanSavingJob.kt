/*
 * Decides whether another code may be saved and emits that single Boolean into the given LiveData
 * scope.
 */
package app.search.handlers

import androidx.lifecycle.LiveDataScope
import app.ircode.countIrCodeInSaveList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IsCanSavingJob(
    private val viewModel: SearchViewModel
) {
    suspend fun run(collector: LiveDataScope<Boolean>) {
        if (viewModel.prefHelper.isPremium()) {
            collector.emit(true)
        } else {
            val savedCount = withContext(Dispatchers.IO) { countIrCodeInSaveList() }
            // For non-premium users the limit is two: 0 or 1 saved codes emit true, and 2 or more
            // emit false.
            collector.emit(savedCount.toInt() < 2)
        }
    }
}
