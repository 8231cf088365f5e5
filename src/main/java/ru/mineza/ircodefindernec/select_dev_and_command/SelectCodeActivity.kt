/*
 * Shows either the device codes or the command codes from IrCodeFactory as a searchable list,
 * chosen by a list-mode ordinal in the launching intent. onCreate reads the mode, sets the title
 * and turns each source string into an adapter item together with its index. The search view in
 * the options menu then passes every submitted or changed query to the adapter's filter. A row
 * click passes the item's original index to CodeClickHandler. SelectCodeContract builds the
 * launching intent and reads the selected index back from the result.
 */
package ru.mineza.ircodefindernec.select_dev_and_command

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import app.ircode.IrCodeFactory
import app.utils.PrefHelper
import ru.mineza.ircodefinder.R
import ru.mineza.ircodefinder.databinding.ActivitySelectDeviceBinding
import ru.mineza.ircodefindernec.select_dev_and_command.DeviceCodeAdapter.DeviceCodeItem
import selection.CodeClickHandler
import selection.ListMode
import java.util.ArrayList

class SelectCodeActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySelectDeviceBinding
    private var adapter: DeviceCodeAdapter? = null
    /**
     * This is resolved when the activity object is constructed, so a missing PrefHelper instance
     * throws before onCreate runs.
     */
    private val prefHelper: PrefHelper =
        requireNotNull(PrefHelper.instance) { "PrefHelper instance isn't create" }
    /**
     * The intent is read only on first use. A missing extra yields -1, and getOrNull turns that,
     * or any other out-of-range ordinal, into null.
     */
    private val listMode: ListMode? by lazy {
        val index = intent?.extras?.getInt(EXTRA_LIST_MODE, DEFAULT_INDEX) ?: DEFAULT_INDEX
        ListMode.entries.getOrNull(index)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = prefHelper.getScreenOrientation()

        binding = ActivitySelectDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        title = when (listMode) {
            ListMode.DEVICES -> getString(R.string.activity_select_device_code_title)
            ListMode.COMMANDS -> getString(R.string.activity_select_command_code_title)
            null -> null
        }
        binding.list.layoutManager = LinearLayoutManager(applicationContext)

        val sourceList: List<String> = when (listMode) {
            ListMode.DEVICES -> IrCodeFactory.shortCodes
            ListMode.COMMANDS -> IrCodeFactory.hexTable
            // An unknown mode leaves the title unset above and gives an empty list here.
            null -> null
        } ?: emptyList()

        // Each label carries its index, so entry 5 with source text s is shown as "s (5)", and the
        // search can match on that number too.
        val deviceList: ArrayList<DeviceCodeItem> = sourceList.mapIndexed { index, s ->
            DeviceCodeItem(index, "$s ($index)")
        } as ArrayList<DeviceCodeItem>

        adapter = DeviceCodeAdapter(deviceList, CodeClickHandler(this))
        binding.list.adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_select_device_menu, menu)
        (menu.findItem(R.id.action_search)?.actionView as? SearchView)?.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (query != null) {
                    adapter?.filter(query)
                }
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                if (newText != null) {
                    adapter?.filter(newText)
                }
                return true
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    class SelectCodeContract : ActivityResultContract<ListMode, Int?>() {
        override fun createIntent(context: Context, input: ListMode): Intent {
            return Intent(context, SelectCodeActivity::class.java).apply {
                putExtra(EXTRA_LIST_MODE, input.ordinal)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Int? {
            // The result code is not consulted. With no intent or no extra, the caller gets -1.
            return intent?.extras?.getInt(EXTRA_SELECTED_INDEX, DEFAULT_INDEX) ?: DEFAULT_INDEX
        }
    }

    companion object {
        const val EXTRA_LIST_MODE = "EXTRA_LIST_MODE"
        const val EXTRA_SELECTED_INDEX = "EXTRA_SELECTED_INDEX"
        private const val DEFAULT_INDEX = -1
    }
}
