/*
 * Callback that stores the tapped model link in the cloud view model's selectedModel, wrapped in a
 * new Event each time.
 */
package ru.mineza.ircodefindernec.cloud

import app.cloud.BaseCloudViewModel
import event.Event
import app.model.ModelLink

class SetModelAdapter(
    private val receiver: BaseCloudViewModel
) : (ModelLink) -> Unit {
    override fun invoke(model: ModelLink) {
        receiver.selectedModel.value = Event(model)
    }
}
