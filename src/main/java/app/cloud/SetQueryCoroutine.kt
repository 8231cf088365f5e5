package app.cloud

import app.utils.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

// Filters the loaded brands by the normalized query and publishes the result on the main thread.
suspend fun BrandViewState.setQuery(newQuery: String) {
    // Holding store serializes filter runs, so results publish one at a time in lock order.
    store.withLock {
        delay(100)
        val query = TextNormalizer.normalize(newQuery)
        // Both sides are normalized before matching.
        brands.filter { TextNormalizer.normalize(it).contains(query, true) }
            .let {
                withContext(Dispatchers.Main) {
                    state = state.copy(
                        brandList = Result.Success(it)
                    )
                }
            }
    }
}
