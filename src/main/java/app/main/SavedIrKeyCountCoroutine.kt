/*
 * Counts saved-list IR codes on the IO dispatcher, then emits the count to this LiveData scope.
 */
package app.main

import androidx.lifecycle.LiveDataScope
import app.ircode.countIrCodeInSaveList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LiveDataScope<Int>.savedIrKeyCount(viewModel: MainActivityViewModel) {
    val count = withContext(Dispatchers.IO) {
        countIrCodeInSaveList()
    }
    emit(count)
}
