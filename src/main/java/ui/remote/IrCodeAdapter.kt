/*
 * Binds a nullable list of IrCode entries to inflated cards in a RecyclerView. Empty commands are
 * hidden, and the others get a color, a label and optional touch and click listeners. items,
 * touchCallback and clickListener are plain mutable fields that are read only at bind time, so
 * callers set them before binding and notify after changing items.
 */
package ui.remote

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.transmit.TransmitTouchListener
import app.utils.CardColors
import com.google.android.material.card.MaterialCardView
import ircode.IrCode
import ru.mineza.ircodefinder.R

class IrCodeAdapter : RecyclerView.Adapter<IrCodeAdapter.IrCodeViewHolder>() {
    var items: List<IrCode>? = null
    var touchCallback: TransmitTouchListener? = null
    var clickListener: IrCodeClickListener? = null

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: IrCodeViewHolder, position: Int) {
        // A null list or an out-of-range position leaves the holder as it was.
        val data: IrCode = items?.getOrNull(position) ?: return
        val card = holder.card
        if (data.isEmptyCommand()) {
            // Empty slots keep their place in the grid
            card.visibility = View.INVISIBLE
        } else {
            with(CardColors) { card.setCardColor(data.colorName) }
            card.visibility = View.VISIBLE
            holder.label.text = data.commandLabel
            touchCallback?.let { callback ->
                card.setOnTouchListener(IrKeyTouchListener(callback, data))
            }
            clickListener?.let { cl ->
                card.setOnClickListener { cl.onItemSelected(data) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IrCodeViewHolder {
        // The inflated root is cast to MaterialCardView, so the layout's root must be one or the
        // cast throws.
        return IrCodeViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_ir_code,
                parent,
                false
            ) as MaterialCardView
        )
    }

    inner class IrCodeViewHolder(
        val card: MaterialCardView
    ) : RecyclerView.ViewHolder(card) {
        val label: TextView
        init {
            // The layout must contain a commandLabel TextView, or the !! throws while the holder
            // is being created.
            label = card.findViewById<TextView>(R.id.commandLabel)!!
        }
    }
}
