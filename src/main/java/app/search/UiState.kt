/*
 * Holds one search result state, and its defaults describe an empty result that is still Loading.
 */
package app.search

import app.search.model.Code
import app.utils.Result

data class UiState(
    val cmdVariant: Map<String, List<Code>> = emptyMap(),
    val brandName: String = "",
    val linkFilter: List<Int> = emptyList(),
    val loadingState: Result<Any?> = Result.Loading
)
