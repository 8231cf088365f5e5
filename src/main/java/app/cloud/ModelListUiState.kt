/*
 * Screen state for the model list: a result that starts as Loading, the query and a uniqueness
 * flag.
 */
package app.cloud

import app.model.ModelLink
import app.utils.Result

data class ModelListUiState(
    val modelList: Result<List<ModelLink>> = Result.Loading,
    val filterQuery: String = "",
    val isOnlyUnique: Boolean = false,
)
