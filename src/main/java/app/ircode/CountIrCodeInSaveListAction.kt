/*
 * Suspends for the DAO's countActive and returns its result unchanged.
 */
package app.ircode

suspend fun countIrCodeInSaveList(): Int = RcRepository.irCodeDAO.countActive()
