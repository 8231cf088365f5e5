/*
 * Wraps a chosen brand in a new Event and sets it as the value of the view model's
 * mutableMessageEvents.
 */
package ru.mineza.ircodefindernec.cloud

import event.Event
import app.cloud.BaseCloudViewModel

class SetBrandReference(private val receiver: BaseCloudViewModel) : Function1<String, Unit> {
    public override fun invoke(brand: String) {
        receiver.mutableMessageEvents.value = Event(brand)
    }
}
