/*
 * Dialog click listener that empties the whole ignore list on the IO dispatcher, tied to the
 * fragment's lifecycle scope.
 */
package ignorelist

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import app.ircode.clearIgnoreList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.mineza.ircodefindernec.main.ignore_list.IgnoreListFragment

class RestoreAllClickListener(private val fragment: IgnoreListFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The dialog and which arguments are ignored, so any button this listener is attached to
        // clears the list.
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                clearIgnoreList()
            }
        }
    }
}
