/*
 * Lets the user pick a device from a spinner and then see that device's stored codes, all read
 * from RcRepository's DAO as LiveData. The device label list fills the spinner. Each selection
 * drops the previous device's observers and starts observing the new device's settings, which
 * drive the grid layout, and its codes, which feed the command adapter. SelectCommandContract
 * launches the screen and parses the chosen code from the result string.
 */
package ru.mineza.ircodefindernec.widget.select_command

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import app.dispatch.MultiTaskHandler
import app.ircode.RcRepository
import ircode.IrCode
import ircode.RcSettings
import ru.mineza.ircodefinder.databinding.ActivitySelectCommandWidgetBinding
import widget.SelectCommandAdapterBinder
import widget.SelectCommandGridLayout

class SelectCommandActivity : AppCompatActivity() {
    lateinit var binding: ActivitySelectCommandWidgetBinding
    /**
     * This list is kept in step with the spinner's adapter, because a selected position is looked
     * up in it.
     */
    private var devices: List<String> = emptyList()
    private var deviceInfo: LiveData<RcSettings?>? = null
    private var deviceCodes: LiveData<List<IrCode>>? = null
    private val itemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, pos: Int, id: Long) {
            val deviceName = devices[pos]
            // Observers are bound to this activity's lifecycle and stop delivering once it is
            // destroyed.
            // The observers of the device selected before are removed first.
            deviceInfo?.removeObservers(this@SelectCommandActivity)
            deviceCodes?.removeObservers(this@SelectCommandActivity)
            // The LiveData is saved before observing, so the next selection can remove exactly
            // these observers.
            RcRepository.irCodeDAO.observeDeviceInfo(deviceName).also { deviceInfo = it }.observe(
                this@SelectCommandActivity,
                SelectCommandGridLayout(this@SelectCommandActivity)
            )
            RcRepository.irCodeDAO.observeByDevice(deviceName).also { deviceCodes = it }.observe(
                this@SelectCommandActivity,
                SelectCommandAdapterBinder(this@SelectCommandActivity)
            )
        }

        override fun onNothingSelected(adapterView: AdapterView<*>?) {

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectCommandWidgetBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Declares that adapter changes do not resize the list, so RecyclerView can skip
        // re-measuring itself.
        binding.recyclerView.setHasFixedSize(true)

        binding.deviceSpinner.onItemSelectedListener = itemSelectedListener
        RcRepository.irCodeDAO.observeDeviceLabels()
            .observe(this) {
                // Each new label list replaces both this field and the spinner's adapter, so
                // spinner positions stay aligned with devices.
                devices = it
                binding.deviceSpinner.adapter =
                    ArrayAdapter(
                        this,
                        android.R.layout.simple_spinner_dropdown_item,
                        devices
                    )
            }

    }

    val callback = MultiTaskHandler(18, this)

    class SelectCommandContract : ActivityResultContract<Unit, IrCode?>() {
        override fun createIntent(context: Context, input: Unit): Intent {
            return Intent(context, SelectCommandActivity::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): IrCode? {
            // The result code is not checked. A missing intent or extra passes an empty string to
            // the parser.
            return IrCode.Parser.parse(
                intent?.extras?.getString(
                    EXTRA_IR_KEY_SELECTED,
                    ""
                ) ?: ""
            )
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val EXTRA_IR_KEY_SELECTED = "ru.mineza.ircodefinder.EXTRA_IR_KEY_SELECTED"
    }
}
