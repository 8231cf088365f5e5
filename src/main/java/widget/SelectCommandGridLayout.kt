/*
 * Gives the activity's recycler view a grid whose column count comes from the given RcSettings.
 */
package widget

import androidx.recyclerview.widget.GridLayoutManager
import ircode.RcSettings
import ru.mineza.ircodefindernec.widget.select_command.SelectCommandActivity

internal class SelectCommandGridLayout(
    private val activity: SelectCommandActivity
) : Function1<RcSettings?, Unit> {
    override fun invoke(testRc: RcSettings?) {
        // A null settings value leaves the current layout manager as it is.
        testRc ?: return
        activity.binding.recyclerView.layoutManager = GridLayoutManager(activity, testRc.columnsCount)
    }
}
