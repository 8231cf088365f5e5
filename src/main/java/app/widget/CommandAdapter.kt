/*
 * Binds IrCode values to cards inflated from list_item_ir_code, labelling each with commandLabel
 * and tinting it through CardColors by colorName. A tap reports only the adapter position. Callers
 * fill the public items list and must call a notify method afterwards.
 */
package app.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.utils.CardColors
import com.google.android.material.card.MaterialCardView
import ircode.IrCode
import ru.mineza.ircodefinder.R

class CommandAdapter(
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<CommandAdapter.CommandViewHolder>() {
    val items = ArrayList<IrCode>()

    class CommandViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val commandLabel: TextView = v.findViewById<TextView>(R.id.commandLabel)!!
        val card: MaterialCardView = v.findViewById<MaterialCardView>(R.id.card)!!
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CommandViewHolder, position: Int) {
        // A position outside items gives null, which falls back to the label "?" and an empty
        // colour name instead of throwing.
        val item = items.getOrNull(position)

        holder.commandLabel.text = if (item != null) {
            with(CardColors) { holder.card.setCardColor(item.colorName) }
            item.commandLabel
        } else {
            with(CardColors) { holder.card.setCardColor("") }
            "?"
        }

        // The lambda captures position at bind time, so the reported index stays correct only
        // while items is not changed without a rebind.
        holder.card.setOnClickListener { onItemClick(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommandViewHolder {
        return CommandViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_ir_code, parent, false)
        )
    }
}
