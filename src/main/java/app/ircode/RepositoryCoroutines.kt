/*
 * Wraps single RcRepository writes as suspend function objects that take a CoroutineScope, so a
 * caller can hand them to a coroutine builder. The scope argument is never used; each invoke only
 * forwards the arguments it captured.
 */
package app.ircode

import ircode.IrCode
import kotlinx.coroutines.CoroutineScope

/**
 * The repository's writes as blocks for withContext, e.g. withContext(Dispatchers.IO,
 * InsertIrCodeCoroutine(list)).
 */
class InsertIrCodeCoroutine(private val irCodes: List<IrCode>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RcRepository.insertIrCode(irCodes)
    }
}

class DeleteDeviceCoroutine(private val deviceName: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RcRepository.deleteDevice(deviceName)
    }
}

/**
 * oldName and newName are passed on unchanged and in this order.
 */
class RenameDeviceCoroutine(private val oldName: String, private val newName: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RcRepository.renameDevice(oldName, newName)
    }
}

/**
 * Restores the given codes: their ignored rows are deleted, so the search no longer skips them.
 */
suspend fun deleteFromIgnoreList(irCodes: List<IrCode>) = RcRepository.deleteIrCode(irCodes)
