/*
 * Saves one code, stores its device label in preferences, then on the main thread shows a
 * confirmation toast and closes the activity.
 */
package app.search.handlers

import android.widget.Toast
import app.ircode.InsertIrCodeCoroutine
import ircode.IrCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.mineza.ircodefinder.R
import ru.mineza.ircodefindernec.main.search.SaveNewKeyActivity

class SaveIrCodeAction(
    private val code: IrCode,
    private val activity: SaveNewKeyActivity
) {
    suspend fun run() {
        val listForFactory = listOf(code)
        // The InsertIrCodeCoroutine instance is the block run on the IO dispatcher, so run
        // suspends until it returns before the preference write.
        withContext(Dispatchers.IO, InsertIrCodeCoroutine(listForFactory))
        activity.prefHelper.prefs.edit().putString(
            "PREF_LAST_SAVED_DEV_LABEL",
            code.deviceLabel
        ).apply()
        // Toast and finish touch the UI, so they switch to the main thread after the IO work is
        // done.
        withContext(Dispatchers.Main) {
            Toast.makeText(activity, R.string.toast_code_saved, Toast.LENGTH_SHORT).show()
            activity.finish()
        }
    }
}
