/*
 * Lets the user name and save an IR hex code handed in by a caller. The nested contract starts
 * this screen with the hex code as an intent extra and returns no result. On creation, the screen
 * fills the code field and suggests existing device labels. It also pre-fills the label last used
 * from preferences. Saving reads the fields, remembers the label and passes an IrCode to
 * SaveIrCodeAction inside the activity's coroutine scope.
 */
package ru.mineza.ircodefindernec.main.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.search.handlers.SaveIrCodeAction
import ircode.IrCode
import kotlinx.coroutines.launch
import app.ircode.RcRepository
import app.utils.PrefHelper
import ru.mineza.ircodefinder.databinding.ActivitySaveNewIrkeyBinding

class SaveNewKeyActivity : AppCompatActivity() {

    class SaveNewKeyContract : ActivityResultContract<String, Unit>() {
        override fun createIntent(context: Context, input: String): Intent {
            return Intent(context, SaveNewKeyActivity::class.java).putExtra(EXTRA_HEXCODE, input)
        }

        /**
         * Result code and intent are ignored, so the caller only learns that the screen has
         * closed.
         */
        override fun parseResult(resultCode: Int, intent: Intent?) {
        }

    }

    /**
     * A null intent, missing extras or a missing key all give an empty string.
     */
    private val hexCode: String by lazy { intent?.extras?.getString(EXTRA_HEXCODE, "") ?: "" }
    private val binding by lazy { ActivitySaveNewIrkeyBinding.inflate(layoutInflater) }
    /**
     * Evaluated when the activity is constructed, so PrefHelper.instance must already be set or
     * requireNotNull throws.
     */
    val prefHelper: PrefHelper = requireNotNull(PrefHelper.instance) { "PrefHelper instance isn't create" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Each emitted label list replaces the dropdown adapter, and observing stops with this
        // activity's lifecycle.
        RcRepository.irCodeDAO.observeDeviceLabels()
            .observe(this) {
                val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, it)
                binding.editTextDevName.setAdapter(adapter)
            }
        binding.hexcode.setText(hexCode)
        binding.editTextDevName.setText(prefHelper.prefs.getString(PREF_LAST_SAVED_DEV_LABEL, "") ?: "")
        with(binding.saveBtn) {
            setOnClickListener { saveIrKey() }
        }

    }

    private fun saveIrKey() {
        val label = binding.editTextDevName.getText().toString()
        val keyName = binding.editTextCommandName.getText().toString()
        val rcCode = binding.hexcode.getText().toString()
        // The label is remembered unvalidated, even when empty, before the save starts.
        prefHelper.prefs.edit().putString(PREF_LAST_SAVED_DEV_LABEL, label).apply()
        // Label and key name are stored lowercased, while the preference keeps the label as typed.
        // The action stores the code, then closes this screen.
        val code = IrCode(hexcode = rcCode, commandLabel = keyName.lowercase(), deviceLabel = label.lowercase())
        lifecycleScope.launch { SaveIrCodeAction(code, this@SaveNewKeyActivity).run() }
    }

    companion object {
        const val EXTRA_HEXCODE: String = "EXTRA_HEXCODE"
        const val PREF_LAST_SAVED_DEV_LABEL: String = "PREF_LAST_SAVED_DEV_LABEL"
    }
}
