/*
 * Reads the saved IR type setting, records it as an analytics user property and returns the
 * matching IrType.
 */
package app.events

import app.utils.PrefHelper
import ru.mineza.ircodefindernec.App
import ru.mineza.irservice.IrType

class IrTypeAction(private val receiver: App) {
    operator fun invoke(): IrType {
        return receiver.run {
            // Takes the first entry whose value equals the stored number, 0 if unset; no match or
            // a non-numeric string throws.
            val irType = IrType.entries.first {
                val prefHelper = requireNotNull(PrefHelper.instance) { "PrefHelper instance isn't create" }
                it.value == (prefHelper.prefs.getString(prefHelper.irTypeKey, "0")?.toInt() ?: 0)
            }
            analytics.value.setUserProperty("ir_type_pref_value", irType.toString())
            irType
        }
    }
}
