/*
 * Configures a home-screen widget. It lists the subclass's commands, and a tap on a card or on the
 * add button records the slot index and opens SelectCommandActivity. A picked IrCode goes to
 * SwitchCallback, the commands are saved under this widget id, and the activity returns RESULT_OK
 * with that id.
 */
package app.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.dispatch.SwitchCallback
import ru.mineza.ircodefinder.databinding.WidgetConfigureBinding
import ircode.IrCode
import ru.mineza.ircodefindernec.widget.select_command.SelectCommandActivity
import widget.IrKeyWidget

abstract class WidgetConfigureActivity : AppCompatActivity() {
    private lateinit var binding: WidgetConfigureBinding
    private var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    abstract val title: String
    abstract val commands: ArrayList<IrCode>

    /**
     * Registration happens as a field initializer because it must come before the activity starts.
     * A null result leaves the screen open with the cancelled result still set.
     */
    private val commandLauncher =
        registerForActivityResult(SelectCommandActivity.SelectCommandContract()) {
            irCode: IrCode? ->
        if (irCode == null) {
            return@registerForActivityResult
        }
        // The pick fills the selected slot; the widget then keeps the slots' keys.
        SwitchCallback(20, this).onActivityResult(irCode)
        IrKeyWidget.saveKeys(this, appWidgetId, commands)
        val resultValue = Intent().also {
            it.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }
        setResult(RESULT_OK, resultValue)
        finish()
    }

    private fun onCardClickListener(index: Int) {
        index.toString()
        // The index is stored before launch so the slot is known when the result arrives.
        this.selectedIndex = index
        commandLauncher.launch(Unit)
    }

    val adapter = CommandAdapter(this::onCardClickListener)
    var selectedIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result is set first so that finishing at any point before a pick reports
        // cancellation to the widget host.
        setResult(Activity.RESULT_CANCELED)

        binding = WidgetConfigureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        adapter.items.clear()
        adapter.items.addAll(commands)
        adapter.notifyDataSetChanged()
        binding.list.adapter = adapter

        intent?.extras?.let {
            appWidgetId = it.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, DEFAULT_INDEX)
        }

        // DEFAULT_INDEX is 0, the same value as INVALID_APPWIDGET_ID, so a missing widget id ends
        // the activity here.
        if (appWidgetId == DEFAULT_INDEX) {
            finish()
            return
        }

        binding.addButton.setOnClickListener {
            // The pick fills the first slot, as a tap on that slot does.
            onCardClickListener(DEFAULT_INDEX)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
