/*
 * RecyclerView adapter for the editable key grid. keys holds the visible keys in display order,
 * and the listeners in this package change it directly and then send the matching notify call.
 * ignoredKeys holds keys taken off the grid. Drag moves reorder keys and renumber them, and each
 * bound card forwards its clicks to listener.
 */
package edit.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import ircode.IrCode
import java.util.Collections
import remote.KeyClickListener
import ru.mineza.ircodefinder.R
import touch.ItemTouchAdapter
import app.utils.CardColors

class IrCodeAdapter :
    RecyclerView.Adapter<IrCodeAdapter.ViewHolder>(), ItemTouchAdapter {
    var listener: KeyClickListener? = null
    val ignoredKeys = ArrayList<IrCode>()
    val keys = ArrayList<IrCode>()

    /**
     * Moves one key by adjacent swaps, so the keys in between shift one step. Moving from 1 to 3
     * swaps (1,2) then (2,3), turning A B C D into A C D B. When from equals to, neither loop
     * runs.
     */
    override fun onItemMove(from: Int, to: Int) {
        val keys: ArrayList<IrCode> = keys
        if (from < to) {
            for (i in from until to) {
                Collections.swap(keys, i, i + 1)
            }
        } else {
            for (i in from downTo to + 1) {
                Collections.swap(keys, i, i - 1)
            }
        }
        notifyItemMoved(from, to)
        val size: Int = keys.size
        // Renumbering the whole list after every move keeps each orderPosition equal to the key's
        // index, which also resets keys that were appended with a larger value.
        for (i in 0 until size) {
            Integer.toString(i)
            keys.get(i).orderPosition = i
        }
    }

    override fun onItemClear() {
    }

    override fun getItemCount(): Int {
        return keys.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val irKey: IrCode = keys[position]
        val colorName: String = irKey.colorName
        val card: MaterialCardView = viewHolder.cardView
        with(CardColors) { card.setCardColor(colorName) }
        val commandLabelView: TextView = viewHolder.commandLabelView
        val hexcodeView: TextView = viewHolder.hexcodeView
        val protocolNameView: TextView = viewHolder.protocolNameView
        if (!irKey.isEmptyCommand()) {
            commandLabelView.text = irKey.commandLabel
            hexcodeView.text = irKey.hexcode
            protocolNameView.text = irKey.protocolName
        } else {
            commandLabelView.setText("")
            hexcodeView.setText("")
            protocolNameView.setText("")
        }
        // A new forwarder of type 0 is built on each bind so the click reports the key now at this
        // position. With no listener set, the click does nothing.
        card.setOnClickListener(ItemClickForwarder(this, 0, irKey))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.list_item_ir_code_editable, parent, false)
        return ViewHolder(view as MaterialCardView)
    }

    inner class ViewHolder(itemView: MaterialCardView) :
        RecyclerView.ViewHolder(itemView) {
        val commandLabelView: TextView
        val hexcodeView: TextView
        val protocolNameView: TextView
        val cardView: MaterialCardView

        init {
            // Each lookup is asserted non-null, so a layout missing any of these ids fails here
            // with a NullPointerException.
            commandLabelView = itemView.findViewById<TextView>(R.id.commandLabel)!!
            hexcodeView = itemView.findViewById<TextView>(R.id.tvHexcode)!!
            protocolNameView = itemView.findViewById<TextView>(R.id.tvProtocolName)!!
            cardView = itemView.findViewById<MaterialCardView>(R.id.card)!!
        }
    }
}
