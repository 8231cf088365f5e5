/*
 * Runs one search for the query and regroups each key's codes into filterLinks, longest linkArray
 * first. It then publishes the new UiState on the main thread.
 */
package app.search

import app.utils.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SearchViewModel.searchQuery(query: String) {
    val uiState = try {
        val response =
            database.search(134, "ru.mineza.ircodefinder", query)
        val dataResult = response.data
        if (dataResult != null) {
            // The map is cleared first so that keys from an earlier query do not linger.
            filterLinks.clear()
            dataResult.keys.forEach { (key, v) ->
                filterLinks[key] =
                    v.values
                        .sortedWith(LengthDescendingComparator())
            }
            val codes = collectLinks(filterLinks)
            UiState(
                cmdVariant = filterLinks.toMap(),
                brandName = query,
                linkFilter = codes,
                loadingState = Result.Success(null)
            )
        } else {
            // A null data result gives the default state, whose loadingState is still Loading.
            UiState()
        }
    } catch (e: Exception) {
        // Any exception becomes an Error state instead of propagating.
        UiState(loadingState = Result.Error(e))
    }
    // Only the write to state moves to Main, while the search runs in the caller's context.
    withContext(Dispatchers.Main) {
        state.value = uiState
    }
}
