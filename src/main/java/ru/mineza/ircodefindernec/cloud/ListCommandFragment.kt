/*
 * Shows the IR codes of one remote model in a two-column grid, loaded by a ListCommandViewModel
 * built from the link, brandTitle and modelTitle parameters that getRequiredParam reads. The view
 * model's state drives the screen: Loading clears the grid and shows a progress dialog, Success
 * fills an IrCodeAdapter whose touches are reported to this fragment, and Error dismisses the
 * dialog and shows a toast. The view binding exists only between onCreateView and onDestroyView.
 */
package ru.mineza.ircodefindernec.cloud

import ui.remote.IrCodeAdapter
import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.GridLayoutManager
import ru.mineza.ircodefinder.databinding.FragmentListCommandByCloudBinding
import ircode.IrCode
import listener.ButtonClickListener
import ru.mineza.ircodefinder.R
import app.transmit.SupportTransmitFragment
import app.utils.Result
import app.cloud.ListCommandViewModel
import app.cloud.CommandViewModelInitializer

class ListCommandFragment : SupportTransmitFragment() {

    private var binding: FragmentListCommandByCloudBinding? = null

    /**
     * The factory block runs only when this fragment's store has no such view model yet, first on
     * the read in onViewCreated, so the parameters are read once and an existing view model keeps
     * its values across configuration changes.
     */
    val cloudViewModel: ListCommandViewModel by viewModels {
        val link = getRequiredParam("link")
        val brandTitle = getRequiredParam("brandTitle")
        val modelTitle = getRequiredParam("modelTitle")
        viewModelFactory {
            addInitializer(
                ListCommandViewModel::class,
                CommandViewModelInitializer(
                    link,
                    brandTitle,
                    modelTitle,
                )
            )
        }
    }

    /**
     * Read from the current view on each use; binding!! throws if this is read before onCreateView
     * or after onDestroyView.
     */
    private val recyclerView get() = binding!!.recyclerView
    private val saveButton get() = binding!!.saveBtn
    /**
     * Built on first use and reused by every view this fragment instance creates.
     */
    private val progressDialog by lazy { ProgressDialog(requireActivity()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val views = inflater.inflate(R.layout.fragment_list_command_by_cloud, container, false)
        binding = FragmentListCommandByCloudBinding.bind(views)
        return views
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A load still running shows its progress again when the view is created anew.
        progressDialog.dismiss()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().also { activity ->
            activity.title = getRequiredParam("brandTitle")
            (activity as? AppCompatActivity)?.supportActionBar?.title =
                getRequiredParam("modelTitle")
        }
        saveButton.setOnClickListener(ButtonClickListener(2, this))
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = GridLayoutManager(requireActivity(), 2)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and a new
        // view's observer receives the latest state again.
        cloudViewModel.state.observe(viewLifecycleOwner) { result: Result<List<IrCode>> ->
            when (result) {
                Result.Loading -> {
                    val text = getString(R.string.activity_cloud_progress_loading_rc_keys)
                    // Dropping the adapter empties the grid so codes from an earlier result are
                    // not shown while loading.
                    recyclerView.adapter = null
                    progressDialog.setMessage(text)
                    progressDialog.show()
                    Log.i("RemoteByCloudFragment", text)
                }

                is Result.Success -> {
                    val data = result.data
                    // Groups codes by protocolName and shows the notice only for two or more
                    // groups; protocols A, A, B give two groups and make it visible, while A, A
                    // hides it.
                    binding!!.overOnePorotocolTextView.visibility =
                        if (data.groupBy { it.protocolName }.size > 1) View.VISIBLE else View.GONE

                    recyclerView.adapter = IrCodeAdapter().apply {
                        touchCallback = this@ListCommandFragment
                        items = data
                    }
                    progressDialog.dismiss()
                }

                is Result.Error -> {
                    progressDialog.dismiss()
                    recyclerView.adapter = null
                    // A fixed text is used when the exception carries no message.
                    val message = result.exception.message ?: "Failed loading Model list"
                    Log.e("RemoteByCloudFragment", message)
                    Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    // Reads a parameter from the launching intent's query, falling back to the fragment arguments
    fun getRequiredParam(key: String): String {
        // A query parameter on the intent's data URI wins; with no intent data or no such key the
        // arguments bundle is tried, and a key missing there too throws IllegalArgumentException
        // naming it.
        val queryParameter = requireActivity().intent?.data?.getQueryParameter(key)
        return queryParameter ?: requireArguments().getString(key)
            ?: throw IllegalArgumentException("argument $key not set")
    }
}
