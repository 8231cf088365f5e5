/*
 * Opens a dialog that saves the catalogue remote shown in a ListCommandFragment under a name the
 * user enters. target must be that fragment. A click does nothing unless the view model's state is
 * a Success holding the loaded keys.
 */
package listener

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.cloud.SaveRemoteFromCloudJob
import app.cloud.SendTrySaveStatisticJob
import app.utils.Result
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.mineza.ircodefinder.R
import ru.mineza.ircodefindernec.cloud.ListCommandFragment

/**
 * Kind 2 is the save button of a catalogue remote: it asks for the device name and stores the
 * remote's keys under it.
 */
class ButtonClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = target as ListCommandFragment
        // The keys are taken once here, so the save stores the list shown at click time.
        val items = (fragment.cloudViewModel.state.value as? Result.Success)?.data ?: return
        // Sent on every click, before the user confirms, in the view model's scope.
        fragment.cloudViewModel.viewModelScope.launch(Dispatchers.IO) {
            SendTrySaveStatisticJob(fragment.cloudViewModel).run()
        }
        val inflater = fragment.requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val root = inflater.inflate(R.layout.dialog_rename_device, null)
        val name = root.findViewById<EditText>(android.R.id.text1)!!
        name.setText(fragment.getRequiredParam("modelTitle"))
        MaterialAlertDialogBuilder(fragment.requireActivity())
            .setTitle(R.string.cloud_save_remote)
            .setView(root)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val deviceLabel = name.text.toString()
                // An empty name only closes the dialog. The save runs in the fragment's lifecycle
                // scope and stops if the fragment is destroyed.
                if (deviceLabel.isNotEmpty()) {
                    fragment.lifecycleScope.launch { SaveRemoteFromCloudJob(items, fragment, deviceLabel).run() }
                }
            }
            .show()
    }
}
