/*
 * Holds the brand load result, starting as Loading, and the filter text, initially empty.
 */
package app.cloud

import app.utils.Result

data class BrandListUiState(
    val brandList: Result<List<String>> = Result.Loading,
    val filterQuery: String = "",
)
