/*
 * Saves the chosen commands locally under one device label. It shows a start toast on the main
 * thread, stamps deviceLabel on every item and runs InsertIrCodeCoroutine as the IO block. It then
 * fires the saved statistic and, back on the main thread, toasts success and finishes the
 * activity.
 */
package app.cloud

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.ircode.InsertIrCodeCoroutine
import ircode.IrCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.mineza.ircodefindernec.cloud.ListCommandFragment

class SaveRemoteFromCloudJob(val items: List<IrCode>, val fragment: ListCommandFragment, val deviceLabel: String) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            Toast.makeText(fragment.requireContext(), "Save started...", Toast.LENGTH_SHORT).show()
        }
        items.forEach { it.deviceLabel = deviceLabel }
        withContext(Dispatchers.IO, InsertIrCodeCoroutine(items))
        // This is launched rather than awaited, so the success toast and the activity finish do
        // not wait for the statistic request.
        fragment.cloudViewModel.viewModelScope.launch(Dispatchers.IO) {
            SendSavedStatisticJob(fragment.cloudViewModel).run()
        }
        withContext(Dispatchers.Main) {
            Toast.makeText(fragment.requireContext(), "Success", Toast.LENGTH_SHORT).show()
            fragment.requireActivity().finish()
        }
    }
}
