/*
 * Backs a RecyclerView of code labels that a search string can narrow, while clicks still report
 * each entry's original index. The full list is never changed. filter swaps in a new filtered list
 * and redraws, and binding reads from whichever list is current.
 */
package ru.mineza.ircodefindernec.select_dev_and_command

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.mineza.ircodefinder.R
import java.util.ArrayList

internal class DeviceCodeAdapter(
    private val items: ArrayList<DeviceCodeItem>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<DeviceCodeAdapter.DeviceCodeViewHolder>() {

    /**
     * This starts as the full list itself, so every entry shows until filter is first called.
     */
    private var filteredItems: List<DeviceCodeItem> = items

    class DeviceCodeItem(val position: Int, val deviceCode: String)

    override fun getItemCount() = filteredItems.size

    override fun onBindViewHolder(holder: DeviceCodeViewHolder, position: Int) {
        holder.textView.text = filteredItems[position].deviceCode
        holder.itemView.setOnClickListener {
            // Reports the stored original index rather than the row position, so after filtering,
            // row 0 may report 7.
            onItemClick(filteredItems[position].position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceCodeViewHolder =
        DeviceCodeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_single_line_text, parent, false)
        )

    fun filter(query: String) {
        filteredItems = items.filter {
            it.deviceCode.contains(query, ignoreCase = true)
        }
        // An empty query matches every label, because contains("") is true, so clearing the search
        // restores the full list.
        notifyDataSetChanged()
    }

    inner class DeviceCodeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById<TextView>(R.id.text)!!

        override fun toString(): String {
            return super.toString() + " '" + textView.text + "'"
        }
    }

}
