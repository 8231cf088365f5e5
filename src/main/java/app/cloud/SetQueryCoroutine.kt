package app.cloud

import app.utils.Result
import app.utils.StringNormalizer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import xe.l_2

// Filters the loaded brands by the normalized query and publishes the result on the main thread.
suspend fun BrandViewState.setQuery(newQuery: String) {
    // Holding store serializes filter runs, so results publish one at a time in lock order.
    store.withLock {
        delay(100)
        val query = StringNormalizer.normalize(newQuery)
        // Both sides are normalized before matching.
        brands.filter { l_2.A0(StringNormalizer.normalize(it), query, true) }
            .let {
                withContext(Dispatchers.Main) {
                    state = state.copy(
                        brandList = Result.Success(it)
                    )
                }
            }
    }
}
