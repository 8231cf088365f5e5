/*
 * Two repository writes as suspend function objects; both go through updateIrCode, and the scope
 * argument is never used.
 */
package repository

import app.ircode.RcRepository
import ircode.IrCode
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the edited keys of a remote with their new order, labels, colours and columns.
 */
class SaveKeysTask(private val irKeys: List<IrCode>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RcRepository.updateIrCode(irKeys)
    }
}

/**
 * Stores the keys taken off the edited remote as ignored, so they go to the ignore list.
 */
class SaveIgnoredKeysTask(private val ignoredKeys: List<IrCode>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // copy leaves the caller's keys unchanged and writes copies with ignore set.
        RcRepository.updateIrCode(ignoredKeys.map { it.copy(ignore = true) })
    }
}
