/*
 * Handles a press on the rename dialog. The typed text becomes the new device label. It is first
 * saved as the last remote page, and then the rename runs on the IO dispatcher inside the
 * fragment's lifecycle scope.
 */
package ui.remote

import android.content.DialogInterface
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import app.ircode.RenameDeviceCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.mineza.ircodefindernec.main.remote.PagerFragment

class RenameClickListener(
    val fragment: PagerFragment,
    val oldLabel: String,
    val input: EditText
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        val newLabel = input.text.toString()
        // Nothing happens when either label is empty.
        if (newLabel.isNotEmpty() && oldLabel.isNotEmpty()) {
            fragment.prefHelper.prefs.edit().putString("PREF_LAST_REMOTE_PAGE", newLabel).apply()
            fragment.lifecycleScope.launch {
                withContext(Dispatchers.IO, RenameDeviceCoroutine(oldLabel, newLabel))
            }
        }
    }
}
