/*
 * Shows the ignored IR codes in a Compose screen and asks for confirmation before restoring them,
 * either one at a time or all at once. The view is a ComposeView that observes the repository's
 * ignored-code LiveData, so the list redraws whenever that data changes. A tap on an item goes to
 * showRestoreSingleCodeDialog. A menu provider, registered against the view lifecycle, adds a
 * restore-all action whose confirmation dialog hands OK to RestoreAllClickListener.
 */
package ru.mineza.ircodefindernec.main.ignore_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ignorelist.IgnoreListScreen
import ignorelist.RestoreAllClickListener
import listeners.DialogCancelListener
import listeners.DialogDismissListener
import edit.listeners.IgnoreItemDialogListener
import app.ircode.RcRepository
import ru.mineza.ircodefinder.R
import ircode.IrCode
import app.theme.AppTheme

class IgnoreListFragment() : Fragment() {
    private val menuProvider = object : MenuProvider {

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.ignore_list_fragment_menu, menu)
        }

        override fun onPrepareMenu(menu: Menu) {}

        // Returns true only for the restore-all item, so any other menu item is left for other
        // menu handlers.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.menu_action_restore_all_codes -> {
                    MaterialAlertDialogBuilder(requireActivity())
                        .setTitle(getString(R.string.dialog_confirmation_title))
                        .setMessage(getString(R.string.dialog_restore_all_codes_question))
                        .setPositiveButton(android.R.string.ok, RestoreAllClickListener(this@IgnoreListFragment))
                        .setOnDismissListener(DialogDismissListener(1))
                        .show()
                    true
                }

                else -> false
            }
        }

        override fun onMenuClosed(menu: Menu) {}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireActivity()).apply {
            setContent {
                val irCodesLiveData = RcRepository.irCodeDAO.observeIgnored()
                val irCodes by irCodesLiveData.observeAsState()

                AppTheme {
                    // observeAsState yields null until the LiveData first emits, so the screen
                    // gets an empty list until then rather than a null.
                    IgnoreListScreen(irCodes ?: emptyList(), this@IgnoreListFragment::showRestoreSingleCodeDialog)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding the provider to viewLifecycleOwner removes the menu items when the view is
        // destroyed, so a recreated view does not add them a second time.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner)
    }

    /**
     * Public because the Compose screen calls it through a method reference. The message names the
     * code by its command and device labels, and OK passes both this fragment and the code to
     * IgnoreItemDialogListener.
     */
    fun showRestoreSingleCodeDialog(irCode: IrCode) {
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(getString(R.string.dialog_confirmation_title))
            .setMessage(
                resources.getString(
                    R.string.dialog_restore_single_code_question,
                    irCode.commandLabel,
                    irCode.deviceLabel,
                )
            )
            .setOnDismissListener(DialogCancelListener(1))
            .setPositiveButton(android.R.string.ok, IgnoreItemDialogListener(this, irCode))
            .show()
    }
}
