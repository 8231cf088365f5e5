/*
 * Installs a new IrCodeAdapter holding the given key list on the activity's recycler view, with
 * clicks going to the activity's callback.
 */
package widget

import ru.mineza.ircodefindernec.widget.select_command.SelectCommandActivity
import ui.remote.IrCodeAdapter
import ircode.IrCode

internal class SelectCommandAdapterBinder(
    private val activity: SelectCommandActivity
) : Function1<List<IrCode>, Unit> {
    override fun invoke(keysList: List<IrCode>) {
        // Each call replaces any previous adapter instead of updating it.
        activity.binding.recyclerView.adapter = IrCodeAdapter().also {
            it.clickListener = activity.callback
            it.notifyDataSetChanged()
            it.items = keysList
            it.notifyDataSetChanged()
        }
    }
}
