/*
 * Callback for the only-unique switch: it stores the flag in uiState, then reapplies the stored
 * query.
 */
package ru.mineza.ircodefindernec.cloud

import app.cloud.ListModelViewModel

class SetUniqueAdapter(
    private val receiver: ListModelViewModel
) : (Boolean) -> Unit {
    override fun invoke(isOnlyUnique: Boolean) {
        val new = receiver.uiState.copy(isOnlyUnique = isOnlyUnique)
        receiver.setUiState(new)
        // This runs after setUiState, so it reads the query from the updated state.
        receiver.setQuery(receiver.uiState.filterQuery)
    }
}
