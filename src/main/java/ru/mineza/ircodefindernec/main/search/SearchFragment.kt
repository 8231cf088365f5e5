/*
 * Inflates the search layout by hand, looks up each required child view, and stores them in a
 * nullable binding that exists from onCreateView until onDestroyView. If any required view is
 * missing, it fails with that view's resource name. onViewCreated wires the buttons and cards to
 * handler objects that receive this fragment. It also observes the shared view model's selected
 * code to refresh the device and command labels, and observes the ignored codes to show or hide
 * the ignore-list button. The previous and next touch helpers send the selected code once on the
 * IO dispatcher, then step the command position.
 */
package ru.mineza.ircodefindernec.main.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import ru.mineza.ircodefinder.databinding.SearchFragmentBinding
import app.search.handlers.SearchClickListener
import app.search.handlers.SearchIndexObserver
import app.search.handlers.SearchMultiTouchListener
import app.search.handlers.SearchNavClickListener
import app.search.handlers.SearchStateObserver
import handlers.SearchTestClickListener
import app.search.handlers.SearchTouchListener
import app.search.handlers.SearchViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ircode.RcRepository
import androidx.lifecycle.LiveData
import ircode.IrCode
import ru.mineza.ircodefinder.R
import ru.mineza.ircodefindernec.main.DamageNotificationActivity
import ru.mineza.ircodefindernec.scan.ScanActivity
import ru.mineza.ircodefindernec.scan.SmartScanActivity
import ru.mineza.ircodefindernec.select_dev_and_command.SelectCodeActivity
import app.transmit.SupportTransmitFragment
import app.transmit.TransmitOneShotCoroutine
import app.utils.TouchHelper
import utils.TouchHelperListener

class SearchFragment : SupportTransmitFragment() {

    /**
     * Scoped to the host activity, so other fragments of the same activity see the same selected
     * code and position.
     */
    val viewModel: SearchViewModel by activityViewModels()

    /**
     * Null outside the view lifecycle; onResume, onViewCreated and setupTestButtons dereference it
     * with !!, so they throw if called while no view exists.
     */
    var binding: SearchFragmentBinding? = null

    /**
     * Registered as field initializers because Android requires result launchers to be registered
     * before the fragment reaches CREATED. Launchers sharing a contract differ only in the
     * observer and its integer argument.
     */
    val damageNotificationLauncher =
        registerForActivityResult(DamageNotificationActivity.DamageNotificationContract(), SearchStateObserver(this, 0))

    val selectCodeLauncher =
        registerForActivityResult(SelectCodeActivity.SelectCodeContract(), SearchIndexObserver(this, 0))

    val selectDevLauncher =
        registerForActivityResult(SelectCodeActivity.SelectCodeContract(), SearchStateObserver(this, 1))

    val scanLauncher =
        registerForActivityResult(ScanActivity.ScanContract(), SearchIndexObserver(this, 1))

    val smartScanLauncher =
        registerForActivityResult(SmartScanActivity.SmartScanContract(), SearchStateObserver(this, 2))

    /**
     * A click sends the selected code and steps forward by one; a hold vibrates and steps without
     * sending.
     */
    val nextTouchHelper = TouchHelper(object : TouchHelperListener {
        override fun onClick() {
            viewModel.selectedCommandView.value?.let {
                // it is captured before moveCommandPosition runs, so the code sent is the one
                // selected at click time, even if the coroutine starts after the move.
                lifecycleScope.launch(Dispatchers.IO) { TransmitOneShotCoroutine(this@SearchFragment, it).run() }
            }
            viewModel.moveCommandPosition(+1)
        }

        override fun onHold() {
            vibrate(prefs.getVibrationTime())
            viewModel.moveCommandPosition(+1)
        }
    }, lifecycleScope)

    val prevTouchHelper = TouchHelper(object : TouchHelperListener {
        override fun onClick() {
            viewModel.selectedCommandView.value?.let {
                lifecycleScope.launch(Dispatchers.IO) { TransmitOneShotCoroutine(this@SearchFragment, it).run() }
            }
            viewModel.moveCommandPosition(-1)
        }

        override fun onHold() {
            vibrate(prefs.getVibrationTime())
            viewModel.moveCommandPosition(-1)
        }
    }, lifecycleScope)

    /**
     * One instance is shared by the device arrows, ignore and save buttons, and by autoTestBtn
     * when the warning is hidden.
     */
    val clickListener = SearchClickListener(this, 0)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        // id of the view being looked up; reported if that view is missing
        var id = R.id.autoTestBtn
        // Each lookup leaves run on null, falling through to the throw with id still naming that
        // view. For example, if ignoreBtn is absent, id is R.id.ignoreBtn when run exits.
        run {
            val autoTestBtn = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = R.id.cardCommand
            val cardCommand = ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@run
            id = R.id.cardDevice
            val cardDevice = ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@run
            id = R.id.commandHexCodeTextView
            val commandHexCodeTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.commandLabelTv
            // Looked up only to require that the label exists; the result is not stored.
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.devHexCodeTextView
            val devHexCodeTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.devLabelTv
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.goToIgnoreListBtn
            val goToIgnoreListBtn = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = R.id.ignoreBtn
            val ignoreBtn = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = R.id.nextCodeBtn
            val nextCodeBtn = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = R.id.nextDevBtn
            val nextDevBtn = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = R.id.openBillingBtn
            val openBillingBtn = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.prevCodeBtn
            val prevCodeBtn = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = R.id.prevDevBtn
            val prevDevBtn = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = R.id.rcDatabaseBtn
            val rcDatabaseBtn = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = R.id.saveBtn
            val saveBtn = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = R.id.testBtn
            val testBtn = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            // Assumes the layout root is a ConstraintLayout; any other root throws
            // ClassCastException here.
            val root = view as ConstraintLayout
            binding = SearchFragmentBinding(
                root,
                autoTestBtn,
                cardCommand,
                cardDevice,
                commandHexCodeTextView,
                devHexCodeTextView,
                goToIgnoreListBtn,
                ignoreBtn,
                nextCodeBtn,
                nextDevBtn,
                openBillingBtn,
                prevCodeBtn,
                prevDevBtn,
                rcDatabaseBtn,
                saveBtn,
                testBtn
            )
            // Returns from onCreateView itself, so the throw below runs only when a lookup failed.
            return root
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /** The selected code, as the device and command cards show it. */
    val deviceState: LiveData<IrCode>
        get() = viewModel.selectedCommandView

    /**
     * Does nothing for a null code or when no view is bound.
     */
    fun showDevice(code: IrCode?) {
        code ?: return
        binding?.run {
            devHexCodeTextView.text = code.deviceLabel
            commandHexCodeTextView.text = code.commandLabel
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is cleared to drop references to
        // destroyed views.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the billing button hides as soon as premium is active after
        // returning from another screen.
        binding!!.openBillingBtn.isGone = prefs.isPremium()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Observation stops with the view lifecycle, so callbacks arrive only while binding is
        // set. LiveData also delivers its current value on start, which fills the labels right
        // away.
        viewModel.selectedCommandView.observe(viewLifecycleOwner) {
            binding!!.run {
                devHexCodeTextView.text = it.deviceLabel
                commandHexCodeTextView.text = it.commandLabel
            }
        }

        RcRepository.irCodeDAO.observeIgnored().observe(viewLifecycleOwner) {
            // isInvisible keeps the button's layout space while hidden, so the layout does not
            // shift when the ignore list empties.
            binding!!.run { goToIgnoreListBtn.isInvisible = it.isEmpty() }
        }

        binding!!.run {
            openBillingBtn.setOnClickListener(SearchNavClickListener(this@SearchFragment, 0))
            prevDevBtn.setOnClickListener(clickListener)
            nextDevBtn.setOnClickListener(clickListener)
            prevCodeBtn.setOnTouchListener(SearchTouchListener(this@SearchFragment))
            nextCodeBtn.setOnTouchListener(SearchMultiTouchListener(0, this@SearchFragment))
            ignoreBtn.setOnClickListener(clickListener)
            rcDatabaseBtn.setOnClickListener(SearchClickListener(this@SearchFragment, 1))
            saveBtn.setOnClickListener(clickListener)
            goToIgnoreListBtn.setOnClickListener(SearchNavClickListener(this@SearchFragment, 1))
            cardDevice.setOnClickListener(SearchClickListener(this@SearchFragment, 2))
            cardCommand.setOnClickListener(SearchNavClickListener(this@SearchFragment, 2))
        }

        // Defaults to false when the preference was never written, which selects the else branch
        // of setupTestButtons.
        val isHiddenWarning = prefs.prefs.getBoolean(
            "PREF_IS_HIDDEN_DAMAGE_WARNING_NOTIFICATION", false
        )
        setupTestButtons(isHiddenWarning)
    }

    /**
     * Each call replaces the click listeners on both test buttons. The else branch sets no touch
     * listener, so one set by an earlier call with true stays on testBtn.
     */
    fun setupTestButtons(isHiddenWarning: Boolean) {
        binding!!.run {
            if (isHiddenWarning) {
                autoTestBtn.setOnClickListener(clickListener)
                testBtn.setOnClickListener(SearchTestClickListener())
                // testBtn gets both a click and a touch listener; the touch listener sees each
                // event first and can consume it before the click fires.
                testBtn.setOnTouchListener(SearchMultiTouchListener(1, this@SearchFragment))
            } else {
                autoTestBtn.setOnClickListener(SearchClickListener(this@SearchFragment, 3))
                testBtn.setOnClickListener(SearchNavClickListener(this@SearchFragment, 3))
            }
        }
    }
}
