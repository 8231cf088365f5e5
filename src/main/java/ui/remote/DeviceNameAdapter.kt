package ui.remote

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class DeviceNameAdapter(
    host: FragmentActivity,
    val devNameList: List<String>
) : FragmentStateAdapter(host) {

    override fun getItemCount(): Int = devNameList.size

    /** Each page is the remote of one device. */
    override fun createFragment(position: Int): Fragment =
        RemoteListFragment().apply { arguments = bundleOf("EXT_DEV_NAME" to devNameList[position]) }

    // Item ids are the hash codes of the device names
    override fun getItemId(position: Int): Long = devNameList.getOrNull(position)?.hashCode()?.toLong() ?: 0L

    /**
     * Must use the same hash-to-id rule as getItemId so existing pages are recognised as still
     * present.
     */
    override fun containsItem(itemId: Long): Boolean = devNameList.any { it.hashCode().toLong() == itemId }
}
