/*
 * Shows one device's saved IR codes as an editable grid of keys and lets the user change the
 * column count, reorder, add and delete keys. The device name arrives as an intent extra, set by
 * DeviceIdContract, and is used as the toolbar title and as the key for two LiveData queries from
 * the view model's DAO. One query supplies the stored column count and the other fills the adapter
 * once. The buttons hand control to listener classes; each class serves two buttons, told apart by
 * its integer argument.
 */
package ru.mineza.ircodefindernec.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import callback.IrKeyTouchCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ircode.IrCode
import ru.mineza.ircodefinder.R
import ru.mineza.ircodefinder.databinding.ActivityEditRemoteBinding
import edit.listeners.DecreaseSpanOrCommitClickListener
import edit.listeners.IgnoreItemDialogListener
import edit.listeners.IncreaseSpanOrAddClickListener
import edit.listeners.IrCodeAdapter
import app.dispatch.SwitchCallback
import app.utils.PrefHelper

class EditRemoteActivity : AppCompatActivity() {

    private lateinit var binding: ActivityEditRemoteBinding

    val recyclerView: RecyclerView by lazy { binding.recyclerView }
    /**
     * The cast only holds after onCreate has installed an IrCodeAdapter, so nothing may read this
     * before that point.
     */
    val irKeyAdapter: IrCodeAdapter by lazy { recyclerView.adapter as IrCodeAdapter }
    private val columnsCountTextView: TextView by lazy { binding.columnsCountTextView }
    private val decreaseColumnsButton: Button by lazy { binding.downColumnsButton }
    private val addNewSpaceButton: Button by lazy { binding.addNewSpaceIrCodeButton }
    private val increaseColumnsButton: Button by lazy { binding.upColumnsButton }
    private val commitButton: Button by lazy { binding.commitButton }

    val deviceName: String by lazy { intent?.extras?.getString(EXTRA_DEVICE_POS, "").orEmpty() }
    /**
     * PrefHelper.instance must already exist when the activity is constructed, or construction
     * throws.
     */
    private val prefHelper = PrefHelper.instance ?: throw IllegalArgumentException("PrefHelper instance isn't create")
    val viewModel: EditRemoteViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = prefHelper.getScreenOrientation()

        binding = ActivityEditRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            title = deviceName
        }

        recyclerView.apply {
            // The layout manager must be set before setColumnsCount, which casts it to
            // GridLayoutManager; the span of 1 is replaced immediately.
            layoutManager = GridLayoutManager(context, 1)
            // The saved preference count is applied first, and the device's own stored count
            // replaces it once the first query emits a non-null remote.
            setColumnsCount(prefHelper.remoteSpanCount)
            setHasFixedSize(true)
            adapter = IrCodeAdapter()
            // This line reads irKeyAdapter, so it has to follow the adapter assignment above.
            irKeyAdapter.listener = SwitchCallback(0, this@EditRemoteActivity)
        }

        val callback = IrKeyTouchCallback(irKeyAdapter)
        ItemTouchHelper(callback).apply {
            attachToRecyclerView(recyclerView)
        }
        viewModel.repository.irCodeDAO.observeDeviceInfo(deviceName).observe(this) { remote ->
            if (remote != null) setColumnsCount(remote.columnsCount)
        }
        viewModel.repository.irCodeDAO.observeByDevice(deviceName).observe(this) { irCodeList ->
            // Only the first loaded list is taken, later edits stay in the adapter
            if (irKeyAdapter.keys.toList().isEmpty()) {
                val newCodes = irCodeList!!
                irKeyAdapter.keys.apply {
                    clear()
                    addAll(newCodes)
                }
                // The whole list was replaced, so every item is refreshed rather than a range.
                irKeyAdapter.notifyDataSetChanged()
            }
        }
        decreaseColumnsButton.setOnClickListener(DecreaseSpanOrCommitClickListener(this, 0))
        addNewSpaceButton.setOnClickListener(IncreaseSpanOrAddClickListener(this, 1))
        increaseColumnsButton.setOnClickListener(IncreaseSpanOrAddClickListener(this, 0))
        commitButton.setOnClickListener(DecreaseSpanOrCommitClickListener(this, 1))
    }

    private val itemClickHandler: (IrCode) -> Unit = { irCode -> showDeleteConfirmation(irCode) }

    fun setColumnsCount(count: Int) {
        // Counts below one are raised to one, e.g. 0 or -3 becomes 1 while 4 stays 4; the label
        // and the grid span always show the same value.
        val fixedCount = if (count < 1) 1 else count
        columnsCountTextView.text = fixedCount.toString()
        (recyclerView.layoutManager as GridLayoutManager).spanCount = fixedCount
    }

    /**
     * The message is built from the code's command and device labels, and only the positive button
     * acts, passing the code and this activity to IgnoreItemDialogListener.
     */
    fun showDeleteConfirmation(irCode: IrCode) {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.dialog_confirmation_title)
            .setMessage(getString(R.string.dialog_delete_single_code_question, irCode.commandLabel, irCode.deviceLabel))
            .setOnDismissListener {
            }
            .setPositiveButton(R.string.menu_title_delete, IgnoreItemDialogListener(irCode, this))
            .show()
    }

    /**
     * Launches this screen with a device name as input; the name is stored under EXTRA_DEVICE_POS
     * and read back as deviceName, and any result is ignored.
     */
    class DeviceIdContract : ActivityResultContract<String, Unit>() {
        override fun createIntent(context: Context, input: String): Intent =
            Intent(context, EditRemoteActivity::class.java).apply {
                putExtra(EXTRA_DEVICE_POS, input)
            }

        override fun parseResult(resultCode: Int, intent: Intent?): Unit = Unit
    }

    companion object {
        const val EXTRA_DEVICE_POS = "EXTRA_DEVICE_POS"
        const val DEFAULT_POSITION = 0
    }
}
