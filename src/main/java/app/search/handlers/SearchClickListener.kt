/*
 * Routes button clicks on the search screen by a type code fixed at construction. Type 0 first
 * refreshes the device display, then dispatches on the clicked view's id to ignore or save the
 * selected code, step between devices, or open a test-mode dialog. Types 1 and 2 open the cloud
 * screen and a device-list picker, and any other value starts a launcher that takes Unit. State
 * comes from the fragment and its view model rather than being held here.
 */
package app.search.handlers

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.liveData
import androidx.lifecycle.lifecycleScope
import edit.listeners.ItemClickForwarder
import ircode.IrCode
import kotlinx.coroutines.launch
import ru.mineza.ircodefinder.R
import ru.mineza.ircodefindernec.cloud.CloudActivity
import ru.mineza.ircodefindernec.main.search.SaveOrBillingHandler
import ru.mineza.ircodefindernec.main.search.SearchFragment
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.mineza.ircodefindernec.main.search.sendListCoroutine
import selection.ListMode

class SearchClickListener(
    private val fragment: SearchFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Re-shows the current device state before any button action; the value may be
                // null and is passed to showDevice unchanged.
                val currentState = fragment.deviceState.value
                fragment.showDevice(currentState)
                val viewModel = fragment.viewModel

                // An id not listed below does nothing beyond that refresh.
                when (v.id) {
                    R.id.ignoreBtn -> {
                        viewModel.selectedCommandView.value?.let {
                            val codeToIgnore = it.copy(ignore = true)
                            // The send runs in the fragment's lifecycle scope, so it is tied to
                            // that lifecycle, and the command position advances by one without
                            // waiting for it.
                            fragment.lifecycleScope.launch { sendListCoroutine(codeToIgnore) }
                            fragment.viewModel.moveCommandPosition(1)
                            Toast.makeText(
                                fragment.requireContext(),
                                fragment.getString(R.string.toast_search_fragment_added_to_ignore_list),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    // Device index moves by one in either direction with the command index reset
                    // to 0; no bounds check happens here.
                    R.id.nextDevBtn -> viewModel.updateSelection(viewModel.getDevicePosition() + 1, 0)
                    R.id.prevDevBtn -> viewModel.updateSelection(viewModel.getDevicePosition() - 1, 0)
                    R.id.saveBtn -> {
                        viewModel.selectedCommandView.value?.let {
                            // Only the hexcode is kept; the command label is blank and the device
                            // label is the view model's text.
                            val simplifiedCode = IrCode(
                                hexcode = it.hexcode,
                                commandLabel = "",
                                deviceLabel = viewModel.text
                            )
                            // Each click builds a fresh LiveData that runs the eligibility check,
                            // and the handler receives its Boolean while the fragment's lifecycle
                            // is active.
                            val saveEligibilityLiveData =
                                liveData { IsCanSavingJob(viewModel).run(this) }
                            saveEligibilityLiveData.observe(
                                fragment,
                                Observer(SaveOrBillingHandler(fragment, simplifiedCode))
                            )
                        }
                    }
                    R.id.autoTestBtn -> {
                        val inflater = fragment.layoutInflater
                        // Inflated with a null parent because the view is handed to the dialog as
                        // its content.
                        val view = inflater.inflate(R.layout.dialog_choose_test_type, null)
                        val builder = MaterialAlertDialogBuilder(fragment.requireContext())
                        builder.setView(view)
                        val dialog = builder.create()
                        // The !! throws if the inflated layout has no such view; smart mode
                        // forwards the click with code 1 and the dialog.
                        view.findViewById<View>(R.id.tvSmartTestMode)!!
                            .setOnClickListener(
                                ItemClickForwarder(
                                    fragment,
                                    1,
                                    dialog
                                )
                            )
                        view.findViewById<View>(R.id.tvBruteforceTestMode)!!
                            .setOnClickListener {
                                // Brute-force mode passes the current device position to the scan
                                // launcher and closes the dialog itself.
                                fragment.scanLauncher.launch(viewModel.getDevicePosition())
                                dialog.dismiss()
                            }
                        dialog.show()
                    }
                }
            }
            1 -> {
                val intent = Intent(fragment.requireContext(), CloudActivity::class.java)
                fragment.requireContext().startActivity(intent)
            }
            2 -> {
                fragment.selectCodeLauncher.launch(ListMode.DEVICES)
            }
            else -> {
                // Reached for every type other than 0, 1 or 2.
                fragment.damageNotificationLauncher.launch(Unit)
            }
        }
    }
}
