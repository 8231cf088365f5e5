/*
 * Counterpart to the decrease/commit button. An action of 0 widens the grid by one column. Any
 * other value appends a blank key for the current device to the end of the grid.
 */
package edit.listeners

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import ircode.IrCode
import ru.mineza.ircodefindernec.edit.EditRemoteActivity

class IncreaseSpanOrAddClickListener(val activity: EditRemoteActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (action == 0) {
            // Increase column
            activity.setColumnsCount((activity.recyclerView.layoutManager as GridLayoutManager).spanCount + 1)
        } else {
            val c = 9999
            val adapter: IrCodeAdapter = activity.irKeyAdapter
            val deviceLabel: String = activity.deviceName
            val keys = adapter.keys
            val irKey: IrCode = IrCode(
                commandLabel = "EMPTY_COMMAND_LABEL_FLAG",
                deviceLabel = deviceLabel,
                orderPosition = c
            )
            irKey.orderPosition = c
            keys.add(irKey)
            // After add, lastIndex is the new key's position. For example, 5 keys become 6 and the
            // insert is reported at index 5.
            adapter.notifyItemRangeInserted(keys.lastIndex, 1)
        }
    }
}
