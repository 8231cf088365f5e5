package symerel

/**
 * macAddress holds the hub's raw discovery reply text, as SymeRelSearchLoop fills it.
 */
data class SymeRelInfo(val ipAddress: String, val macAddress: String)
