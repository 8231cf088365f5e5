/*
 * Holds the search screen's UI state and narrows or restores the code map in it by link ids.
 * filterLink and filterReset compute the new UiState on the calling thread and publish it on the
 * main dispatcher. filterLinks keeps the full map that a reset returns to.
 */
package app.search

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.search.model.Code
import network.UserHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import remote.SearchApi

class SearchViewModel : ViewModel() {
    val state = mutableStateOf(UiState())
    val database by lazy { UserHolder.instance().create(SearchApi::class.java) }

    val filterLinks = LinkedHashMap<String, List<Code>>()

    suspend fun filterLink(links: IntArray) {
        // Example: linkFilter [1, 2, 3] with links [3, 1] keeps [1, 3].
        val newState = run {
            // Keeps only the current link filters found in links, in their existing order.
            val keptLinks = state.value.linkFilter.mapNotNull { filter ->
                links.forEachIndexed { index, link ->
                    if (filter == link) {
                        return@mapNotNull if (index >= 0) filter else null
                    }
                }
                return@mapNotNull null
            }
            state.value.copy(
                cmdVariant = state.value.cmdVariant.mapValues {
                    it.value.filter { code ->
                        code.linkArray.any { linkId -> keptLinks.contains(linkId) }
                    }
                },
                linkFilter = keptLinks
            )
        }
        withContext(Dispatchers.Main) {
            this@SearchViewModel.state.value = newState
        }
    }

    suspend fun filterReset() {
        val newState = state.value.copy(
            cmdVariant = filterLinks.toMap(),
            linkFilter = collectLinks(filterLinks)
        )
        withContext(Dispatchers.Main) {
            this@SearchViewModel.state.value = newState
        }
    }

    fun collectLinks(
        cmdVariant: Map<String, List<Code>>
    ): List<Int> {
        // Distinct ids in first-seen order, e.g. codes linking [2, 1] and [1, 3] give [2, 1, 3].
        return cmdVariant
            .values
            .flatten()
            .flatMap { it.linkArray.toList() }
            .toSet()
            .toList()
    }
}
