/*
 * Exports the current page's remote as CSV and offers the resulting URI through a send chooser
 * with read and write grants.
 */
package ui.remote

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.ircode.RcRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.mineza.ircodefindernec.main.remote.PagerFragment

suspend fun shareRemote(context: Context, fragment: PagerFragment) {
  // The export runs on whatever dispatcher the caller uses; only the chooser is switched to main.
  val uri: Uri = RcRepository.exportCSV(
    context,
    "ircodefinder_${fragment.currentPageName}",
    fragment.currentPageName
  )
  // The MIME type is looked up from the content resolver and may be null.
  val type: String? = context.contentResolver.getType(uri)
  val intent = Intent(Intent.ACTION_SEND).apply {
    setType(type)
    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
    putExtra(Intent.EXTRA_STREAM, uri)
  }
  // The chooser has to be started on the main thread
  withContext(Dispatchers.Main) {
    fragment.startActivity(Intent.createChooser(intent, null))
  }
}
