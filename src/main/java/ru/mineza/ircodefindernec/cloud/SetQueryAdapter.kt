package ru.mineza.ircodefindernec.cloud

import cloud.ModelListViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to setQuery on the given view model; the text is passed unchanged.
 */
class SetQueryAdapter(
    viewModel: ModelListViewModel
) : FunctionReferenceImpl(
    1,
    viewModel,
    ModelListViewModel::class.java,
    "setQuery",
    "setQuery(Ljava/lang/String;)V",
    0
), (String) -> Unit {
    override fun invoke(query: String) {
        val brandViewModel = receiver as ModelListViewModel
        brandViewModel.setQuery(query)
    }
}
