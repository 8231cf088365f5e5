/*
 * Records the given string as the analytics user property external_usb_ir.
 */
package app.events

import ru.mineza.ircodefindernec.App

class ExternalUsbAnalyticsAction(private val receiver: App) {
    operator fun invoke(eventValue: String) {
        receiver.analytics.value.setUserProperty("external_usb_ir", eventValue)
    }
}
