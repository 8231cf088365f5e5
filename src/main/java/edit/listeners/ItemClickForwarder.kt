/*
 * Click listener shared by two callers and picked by type. For 0 it passes the bound key to the
 * adapter's listener, if one is set. For any other value it starts the search fragment's smart
 * scan and then dismisses the dialog.
 */
package edit.listeners

import android.view.View
import androidx.appcompat.app.AlertDialog
import ircode.IrCode
import ru.mineza.ircodefindernec.main.search.SearchFragment

class ItemClickForwarder(val owner: Any, val type: Int, val data: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (type == 0) {
            val irCodeAdapter: IrCodeAdapter = owner as IrCodeAdapter
            val irKey: IrCode = data as IrCode
            irCodeAdapter.listener?.onItemSelected(irKey)
        } else {
            val searchFragment: SearchFragment = owner as SearchFragment
            val dialog: AlertDialog = data as AlertDialog
            searchFragment.smartScanLauncher.launch(Unit)
            dialog.dismiss()
        }
    }
}
