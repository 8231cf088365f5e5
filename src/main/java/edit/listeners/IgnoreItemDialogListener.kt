/*
 * Dialog listener with two modes, fixed by which constructor builds it. In the edit activity it
 * moves a key out of the visible grid into the adapter's ignored list. In the ignore-list fragment
 * it restores the key through restoreKey in the fragment's lifecycleScope.
 */
package edit.listeners

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import ignorelist.restoreKey
import ircode.IrCode
import kotlinx.coroutines.launch
import ru.mineza.ircodefindernec.edit.EditRemoteActivity
import ru.mineza.ircodefindernec.main.ignore_list.IgnoreListFragment

class IgnoreItemDialogListener : DialogInterface.OnClickListener {
    val context: Any
    val itemToIgnore: IrCode
    val mode: Int

    companion object {
        private const val MODE_ACTIVITY = 0
        private const val MODE_FRAGMENT = 1
    }

    constructor(irKey: IrCode, activity: EditRemoteActivity) {
        this.itemToIgnore = irKey
        context = activity
        mode = MODE_ACTIVITY
    }

    constructor(fragment: IgnoreListFragment, irCode: IrCode) {
        context = fragment
        this.itemToIgnore = irCode
        mode = MODE_FRAGMENT
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (mode == MODE_ACTIVITY) {
            val activity: EditRemoteActivity = context as EditRemoteActivity
            val adapter: IrCodeAdapter = activity.irKeyAdapter
            val items: MutableList<IrCode> = adapter.keys
            // indexOf gives -1 when the key is no longer among the grid's keys, and the method
            // then leaves both lists unchanged.
            val itemPosition: Int = items.indexOf(itemToIgnore)
            if (itemPosition < 0 || itemPosition >= items.size) {
                return
            }
            // The key stays in ignoredKeys, so a commit still saves it even though it is no longer
            // shown.
            adapter.ignoredKeys.add(itemToIgnore)
            items.remove(itemToIgnore)
            // The position is read before the removal because afterwards it no longer points at
            // this key.
            adapter.notifyItemRangeRemoved(itemPosition, 1)
        } else {
            val fragment: IgnoreListFragment = context as IgnoreListFragment
            fragment.lifecycleScope.launch { restoreKey(itemToIgnore) }
        }
    }
}
