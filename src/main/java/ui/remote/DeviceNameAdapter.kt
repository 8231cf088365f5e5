package ui.remote

import fragment.PagerHost
import pager.FragmentPagesAdapter

class DeviceNameAdapter(
    host: PagerHost,
    val devNameList: List<String>
) : FragmentPagesAdapter(host) {

    override fun getItemCount(): Int = devNameList.size

    // Item ids are the hash codes of the device names
    override fun getItemId(position: Int): Long = devNameList.getOrNull(position)?.hashCode()?.toLong() ?: 0L

    /**
     * Must use the same hash-to-id rule as getItemId so existing pages are recognised as still
     * present.
     */
    override fun containsItem(itemId: Long): Boolean = devNameList.any { it.hashCode().toLong() == itemId }
}
