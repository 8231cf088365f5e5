/*
 * Dialog button listener whose action picks the caller. For 0 it expects an EditRemoteActivity and
 * an IrCode and asks for delete confirmation. For any other value it expects a PagerFragment and a
 * device name and deletes that device. A mismatched pair fails its cast.
 */
package edit.listeners

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import ircode.IrCode
import kotlinx.coroutines.launch
import ui.remote.deleteDevice
import ru.mineza.ircodefindernec.edit.EditRemoteActivity
import ru.mineza.ircodefindernec.main.remote.PagerFragment

class DialogActionListener(val context: Any, val action: Int, val data: Any) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (action == 0) {
            val activity: EditRemoteActivity = context as EditRemoteActivity
            val irCode: IrCode = data as IrCode
            activity.showDeleteConfirmation(irCode)
        } else {
            val fragment: PagerFragment = context as PagerFragment
            val deviceName: String = data as String
            // Runs in the fragment's lifecycleScope, so the deletion is cancelled if the fragment
            // is destroyed first.
            fragment.lifecycleScope.launch { deleteDevice(deviceName) }
        }
    }
}
