/*
 * Pairs a device label with its column count.
 */
package ircode

data class RcSettings(
    val deviceLabel: String,

    val columnsCount: Int
)
