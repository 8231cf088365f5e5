/*
 * Runs as the block of a liveData builder: it saves the kept keys and then the ignored keys, each
 * on the IO dispatcher and one after the other. It emits true only after both saves have returned.
 */
package edit.listeners

import androidx.lifecycle.LiveDataScope
import ircode.IrCode
import ru.mineza.ircodefindernec.edit.EditRemoteViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.SaveIgnoredKeysTask
import repository.SaveKeysTask

class CommitChangesSuspendLambda(
    val viewModel: EditRemoteViewModel,
    val irKeys: List<IrCode>,
    val ignoredKeys: List<IrCode>
) :
    suspend (LiveDataScope<Boolean>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Boolean>) {
        withContext(Dispatchers.IO, SaveKeysTask(irKeys))
        withContext(Dispatchers.IO, SaveIgnoredKeysTask(ignoredKeys))
        scope.emit(true)
    }
}
