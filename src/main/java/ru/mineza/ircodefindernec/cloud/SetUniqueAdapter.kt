package ru.mineza.ircodefindernec.cloud

import cloud.ModelListViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class SetUniqueAdapter(
    viewModel: ModelListViewModel
) : FunctionReferenceImpl(
    1,
    viewModel,
    ModelListViewModel::class.java,
    "setUnique",
    "setUnique(Z)V",
    0
), (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val brandViewModel = receiver as ModelListViewModel
        // The flag is stored first so that setQuery, run with the unchanged query, sees the new
        // flag in state.
        val new = brandViewModel.getState().copy(isOnlyUnique = p1)
        brandViewModel.setState(new)
        brandViewModel.setQuery(brandViewModel.getState().query)
    }
}
