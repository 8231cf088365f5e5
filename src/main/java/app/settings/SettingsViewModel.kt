/*
 * Runs backup export and import on the IO dispatcher as LiveData. Export names the file from the
 * current time and emits the repository's result. Import emits Loading, parses each non-empty line
 * into an IrCode, stores the parsed codes, and emits a count of successes and failures.
 */
package app.settings

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import app.ircode.RcRepository
import app.utils.Result
import ircode.IrCode
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Date
import kotlinx.coroutines.Dispatchers

class SettingsViewModel(
	app: Application
) : AndroidViewModel(app) {
	
	private val application = app
	private val repository = RcRepository
	
	fun exportCSV(context: Context) = liveData(Dispatchers.IO) {
		
		// Local time, down to seconds, so exports made in different seconds get distinct names.
		val time = android.text.format.DateFormat.format("yyyyMMdd_HHmmss", Date())
		val exportFileName = "ircodefinder_backup_$time"
		
		emit(repository.exportCSV(context = context, fileName = exportFileName, null))
	}
	
	/**
	 * Each non-empty line of the file holds one serialized [IrCode].
	 */
	fun importCSV(uri: Uri) = liveData<Result<String>>(Dispatchers.IO) {
		emit(Result.Loading)
		val cr = application.contentResolver
		// If the stream cannot be opened (no stream, a missing file or revoked access), nothing
		// more is emitted and the result stays at Loading.
		val istr = runCatching { cr.openInputStream(uri) }.getOrNull() ?: return@liveData
		val irCodes = mutableListOf<IrCode>()
		var cntLoadError = 0
		val reader = BufferedReader(InputStreamReader(istr, Charsets.UTF_8))
		reader.useLines { lines ->
			lines.forEach {
				if (it.isNotEmpty()) {
					val i = IrCode.Parser.parse(it)
					if (i != null) {
						// The id is dropped, so the stored copy does not carry the source id.
						irCodes.add(i.copy(id = null))
					} else {
						cntLoadError++
					}
				}
			}
			
		}
		reader.close()
		istr.close()
		repository.insertIrCode(irCodes)
		
		// E.g. 5 parsed and 2 failed gives "Success: 5; Failed: 2"; with no failures the second
		// part is left out.
		val resultMessage = "Success: ${irCodes.size}" + (if (cntLoadError > 0) "; Failed: $cntLoadError" else "")
		emit(Result.Success(resultMessage))
	}.distinctUntilChanged()
}
