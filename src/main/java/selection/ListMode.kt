/*
 * A two-valued switch, so code that branches on it must handle both entries.
 */
package selection

/** What SelectCodeActivity lists: the device codes or the command codes. */
enum class ListMode {
    DEVICES,
    COMMANDS,
}
