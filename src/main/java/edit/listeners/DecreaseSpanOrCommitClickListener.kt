/*
 * Drives one button whose role is set by action. A value of 0 narrows the grid by one column. Any
 * other value commits the edit: it stamps every key with the current column count and saves the
 * keys through CommitChangesSuspendLambda, and an observer then finishes the activity.
 */
package edit.listeners

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.GridLayoutManager
import ru.mineza.ircodefindernec.edit.EditRemoteActivity
import ru.mineza.ircodefindernec.edit.EditRemoteViewModel

class DecreaseSpanOrCommitClickListener(val activity: EditRemoteActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (action == 0) {
            // Decrease column
            activity.setColumnsCount((activity.recyclerView.layoutManager as GridLayoutManager).spanCount - 1)
        } else {
            // Every key, removed ones included, gets the current span count, so every row of the
            // device holds the saved layout's width.
            val columnsCount = (activity.recyclerView.layoutManager as GridLayoutManager).spanCount

            // toList copies the lists, so later changes to the adapter's lists don't change what
            // is saved. The IrCode objects are shared, so the loop below also edits the keys the
            // adapter holds.
            val irKeys = activity.irKeyAdapter.keys.toList()
            val ignoredKeys = activity.irKeyAdapter.ignoredKeys.toList()
            for (irKey in irKeys + ignoredKeys) {
                irKey.columnsCount = columnsCount
            }
            val viewModel: EditRemoteViewModel = activity.viewModel
            val changes = liveData(block = CommitChangesSuspendLambda(viewModel, irKeys, ignoredKeys))
            changes.observe(activity, Observer(FinishActivityAction(activity)))
        }
    }
}
