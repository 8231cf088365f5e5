/*
 * Shows one pager tab per device label from the repository, with a menu to share, rename, edit or
 * delete the device on the current tab. Each emission of the observed label list rebuilds the
 * pager adapter and the tab mediator, then reopens the last viewed page. That page's label is
 * saved to shared preferences in onPause. currentPageName, read by the menu and by onPause, turns
 * the pager's index into a label. binding exists only between onCreateView and onDestroyView.
 */
package ru.mineza.ircodefindernec.main.remote

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayoutMediator
import ui.remote.DeviceNameAdapter
import ui.remote.RenameClickListener
import ui.remote.shareRemote
import kotlinx.coroutines.launch
import edit.listeners.DialogActionListener
import listeners.DialogDismissListener
import app.ircode.RcRepository
import ru.mineza.ircodefinder.R
import ru.mineza.ircodefinder.databinding.FragmentPagerBinding
import ru.mineza.ircodefindernec.edit.EditRemoteActivity
import app.utils.PrefHelper

class PagerFragment : Fragment(), MenuProvider {
    
    /**
     * Read when the fragment is constructed, so PrefHelper.instance must already be set, or
     * construction fails with IllegalArgumentException.
     */
    val prefHelper: PrefHelper =
        requireNotNull(PrefHelper.instance) { "PrefHelper instance isn't create" }

    private var binding: FragmentPagerBinding? = null
    /**
     * Kept so the previous mediator can be detached before a new adapter replaces the old one.
     */
    private var tabMediator: TabLayoutMediator? = null
    val currentPageName: String?
        get() {
            // With labels ["TV", "Amp"] and current item 1 this yields "Amp". It yields null with
            // no adapter or an index outside the list, for example an empty list.
            val currentItem = binding!!.viewPager.currentItem
            val adapter = binding!!.viewPager.adapter as DeviceNameAdapter?
            return adapter?.devNameList?.getOrNull(currentItem)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPagerBinding.inflate(inflater, container, false)
        return binding!!.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any read of currentPageName throws, because it dereferences binding with !!.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // When no page is current, nothing is written and the previously saved label stays.
        currentPageName?.let { page ->
            prefHelper.prefs.edit()
                .putString("PREF_LAST_REMOTE_PAGE", page)
                .apply()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
        RcRepository.irCodeDAO.observeDeviceLabels().observe(viewLifecycleOwner) { deviceList ->
            val devices = deviceList!!
            // The old mediator still listens to the pager and tab layout. Detaching it first keeps
            // two mediators from driving the same tabs.
            tabMediator?.detach()
            binding!!.viewPager.adapter = DeviceNameAdapter(requireActivity(), devices)
            tabMediator = TabLayoutMediator(
                binding!!.tabLayout,
                binding!!.viewPager,
            ) { tab, position -> tab.text = devices[position] }
            if (devices.isNotEmpty()) {
                binding!!.tabLayout.visibility = View.VISIBLE
                val lastPage = prefHelper.prefs.getString("PREF_LAST_REMOTE_PAGE", "")
                // With "Amp" saved and labels ["TV", "Amp"], this finds index 1. A saved label
                // that no longer exists gives -1, so the pager falls back to page 0.
                val lastPageNum = devices.indexOf(lastPage ?: "")
                binding!!.viewPager.currentItem = if (lastPageNum != -1) lastPageNum else 0
            } else binding!!.tabLayout.visibility = View.GONE
            // Attached only after the adapter and current item are set, so the tab titles come
            // from the same devices list the adapter was built with.
            tabMediator?.attach()
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.remote_fragment_menu, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
    }

    /**
     * Every handled item returns true even when no page is current, so the click is consumed
     * without any action.
     */
    override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
        R.id.menu_action_share_remote -> {
            currentPageName?.let {
                val context = requireContext()
                // The context is read before the coroutine starts. Calling requireContext inside
                // it would throw if the fragment had been detached by then.
                lifecycleScope.launch { shareRemote(context, this@PagerFragment) }
            }
            true
        }

        R.id.menu_action_rename_device -> {
            currentPageName?.let { oldName ->
                MaterialAlertDialogBuilder(requireActivity()).also { builder ->
                    val layoutInflater =
                        builder.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    // Inflated without a parent because the dialog supplies the container. The !!
                    // on the next line throws if the layout has no EditText with
                    // android.R.id.text1.
                    val root = layoutInflater.inflate(R.layout.dialog_rename_device, null)
                    val editText = root.findViewById<EditText>(android.R.id.text1)!!
                    editText.setText(oldName)
                    builder.setView(root)
                    builder.setTitle(getString(R.string.rename_device))
                    // The listener receives the old name and the field itself, not a copy of its
                    // text.
                    builder.setPositiveButton(getString(android.R.string.ok), RenameClickListener(this, oldName, editText))
                    builder.setOnDismissListener(null)
                    builder.show()
                }
            }
            true
        }

        R.id.menu_action_edit_remote -> {
            currentPageName?.let { currentPageName ->
                EditRemoteActivity.DeviceIdContract().also {
                    // The device label, not a numeric position, travels under the EXTRA_DEVICE_POS
                    // key.
                    requireActivity().let { activity ->
                        startActivity(Intent(activity, EditRemoteActivity::class.java)
                            .putExtra("EXTRA_DEVICE_POS", currentPageName))
                    }
                }
            }
            true
        }

        R.id.menu_action_delete_device -> {
            // An empty label shows no dialog, so deletion is never offered for it.
            currentPageName?.let { currentDeviceName ->
                if (currentDeviceName.isNotEmpty()) {
                    // The message is the resource text followed by the device label and a question
                    // mark. OK hands this fragment, the value 1 and the label to
                    // DialogActionListener.
                    MaterialAlertDialogBuilder(requireActivity())
                        .setTitle(getString(R.string.dialog_pager_fragment_delete_device_title_confirm))
                        .setMessage(getString(R.string.dialog_pager_fragment_delete_device_message) + " $currentDeviceName?")
                        .setPositiveButton(
                            android.R.string.ok, DialogActionListener(
                                this, 1, currentDeviceName
                            )
                        )
                        .setOnDismissListener(DialogDismissListener(2))
                        .show()
                }
            }

            true
        }

        else -> {
            false
        }
    }

    override fun onMenuClosed(menu: Menu) {
    }
}
