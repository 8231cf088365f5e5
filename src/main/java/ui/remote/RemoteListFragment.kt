/*
 * Shows one device's IR codes as a grid, taking the device name from the EXT_DEV_NAME argument.
 * Two observations tied to the view lifecycle drive the grid. The column count starts from the
 * saved preference and is replaced whenever device settings arrive. Each code-list emission builds
 * a fresh adapter with this fragment as the touch callback. binding is set in onCreateView and
 * cleared in onDestroyView.
 */
package ui.remote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ircode.RcRepository
import app.transmit.SupportTransmitFragment
import app.utils.PrefHelper
import ru.mineza.ircodefinder.databinding.FragmentRecyclerOnlyBinding
import ircode.IrCode
import ircode.RcSettings
import ru.mineza.ircodefinder.R

class RemoteListFragment : SupportTransmitFragment() {
    var binding: FragmentRecyclerOnlyBinding? = null
    lateinit var recyclerView: RecyclerView
    /**
     * This is read at construction, so PrefHelper.instance must exist before the fragment is
     * created, or requireNotNull throws.
     */
    val prefHelper: PrefHelper = requireNotNull(PrefHelper.instance) { "PrefHelper instance isn't create" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_recycler_only, container, false)
            ?: throw NullPointerException("rootView")
        val recycler = rootView as RecyclerView
        // The root view serves as both the binding root and the recycler, so the layout root has
        // to be a RecyclerView or the cast throws.
        this.binding = FragmentRecyclerOnlyBinding(recycler, recycler)
        this.recyclerView = this.binding!!.recyclerView
        return this.binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val savedSpanCount = this.prefHelper.remoteSpanCount
        this.recyclerView.setHasFixedSize(true)
        this.recyclerView.layoutManager = GridLayoutManager(this.requireContext(), savedSpanCount)
        val arguments = this.requireArguments().getString("EXT_DEV_NAME")
        if (arguments == null) {
            throw IllegalArgumentException("argument EXT_DEV_NAME not set")
        } else {
            // The device settings override the saved column count
            RcRepository.irCodeDAO.observeDeviceInfo(arguments).observe(this.viewLifecycleOwner) { rcSettings: RcSettings? ->
                if (rcSettings != null) {
                    this.recyclerView.layoutManager = GridLayoutManager(this.requireContext(), rcSettings.columnsCount)
                }
            }
            RcRepository.irCodeDAO
                .observeByDevice(arguments)
                .observe(this.viewLifecycleOwner) { list: List<IrCode>? ->
                    val irCodeAdapter = IrCodeAdapter()
                    // No click listener is set here, so the cards react to touches only.
                    irCodeAdapter.touchCallback = this
                    irCodeAdapter.notifyDataSetChanged()
                    irCodeAdapter.items = list
                    irCodeAdapter.notifyDataSetChanged()
                    this.recyclerView.adapter = irCodeAdapter
                }
        }
    }
}
