package ru.mineza.ircodefindernec.cloud

import app.cloud.BaseCloudViewModel
import events.Event
import kotlin.jvm.internal.FunctionReferenceImpl
import models.ModelLink

class SetModelAdapter(
    viewModel: BaseCloudViewModel
) : FunctionReferenceImpl(
    1,
    viewModel,
    BaseCloudViewModel::class.java,
    "setModel",
    "setModel(Lru/mineza/ircodefindernec/cloud/data/ModelLink;)V",
    0
), (ModelLink) -> Unit {
    override fun invoke(model: ModelLink) {
        val cloudViewModel = this.receiver as BaseCloudViewModel
        // Every selection gets a new Event, so choosing the same model twice still produces a
        // separate value.
        cloudViewModel.selectedModel.k(Event(model))
    }
}
