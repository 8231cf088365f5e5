/*
 * Hands straight to deleteIgnored on the repository's irCodeDAO and suspends until that call
 * finishes.
 */
package app.ircode

suspend fun clearIgnoreList() {
    RcRepository.irCodeDAO.deleteIgnored()
}
