/*
 * Shares a content URI through the system chooser, started from the given settings fragment.
 */
package app.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.mineza.ircodefindernec.main.settings.SettingsFragment

class ShareUriHandler(
	private val context: Context,
	private val fragment: SettingsFragment
) : (Uri) -> Unit {
	override fun invoke(uri: Uri) {
		val mime = context.contentResolver.getType(uri)
		val shareIntent = Intent().apply {
			action = Intent.ACTION_SEND
			type = mime
			// Grants the receiving app read and write access to the URI, which it otherwise could
			// not open.
			flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
			putExtra(Intent.EXTRA_STREAM, uri)
		}
		
		val intent = Intent.createChooser(shareIntent, null)
		fragment.startActivity(intent)
	}
	
}
