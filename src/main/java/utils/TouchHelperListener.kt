/*
 * Implementers must handle both calls, and onHold may come many times during one press.
 */
package utils

/** What a TouchHelper reports: a quick tap, and each repeat while the press is held. */
interface TouchHelperListener {
    fun onClick()

    fun onHold()
}
