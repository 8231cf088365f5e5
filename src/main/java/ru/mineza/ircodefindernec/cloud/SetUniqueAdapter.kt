package ru.mineza.ircodefindernec.cloud

import app.cloud.ListModelViewModel

class SetUniqueAdapter(
    private val receiver: ListModelViewModel
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val brandViewModel = receiver as ListModelViewModel
        // The flag is stored first so that setQuery, run with the unchanged query, sees the new
        // flag in state.
        val new = brandViewModel.uiState.copy(isOnlyUnique = p1)
        brandViewModel.setUiState(new)
        brandViewModel.setQuery(brandViewModel.uiState.filterQuery)
    }
}
