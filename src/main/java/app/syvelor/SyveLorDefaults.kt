/*
 * Null until IrController's search finds a hub and stores its macAddress here.
 */
package app.syvelor

/**
 * What the app knows of the SymeRel hub it found: its discovery reply, which SymeRelSender sends
 * as the hub's pass.
 */
object SyveLorDefaults {
    var address: String? = null
}
