/*
 * Routes each send to the sender of the driver held by IrController.instance, looked up again on
 * every call.
 */
package app.syvelor

/**
 * Every send in the app goes through here, to the driver that IrController chose.
 */
object IrServiceImpl {
    val driver: IrDriver?
        get() = IrController.instance?.driver?.value

    fun isReady(): Boolean = driver?.isReady() == true

    suspend fun transmit(frequency: Int, pattern: IntArray) {
        // Throws IllegalArgumentException with this message when there is no controller, no driver
        // or no sender.
        val sender = requireNotNull(driver?.sender) { "IR output is not ready" }
        sender.sendIr(frequency, pattern)
    }
}
