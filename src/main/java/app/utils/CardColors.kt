/*
 * Sets a card's background from a color name, falling back to the default card color for any other
 * name.
 */
package app.utils

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import ru.mineza.ircodefinder.R

object CardColors {

    /**
     * Cached on the first unknown name and reused for all later ones, shared by every card.
     */
    private var defaultCardColor: ColorStateList? = null

    fun MaterialCardView.setCardColor(colorNames: String) {

        when (colorNames) {
            "Green" -> setCardBackgroundColor(ContextCompat.getColor(context, R.color.key_green))
            "Red" -> setCardBackgroundColor(ContextCompat.getColor(context, R.color.key_red))
            "Yellow" -> setCardBackgroundColor(ContextCompat.getColor(context, R.color.key_yellow))
            "Blue" -> setCardBackgroundColor(ContextCompat.getColor(context, R.color.key_blue))
            else -> {
                val colors = if (defaultCardColor == null) {
                    // A fresh card built from the same context gives the default background, so a
                    // card recolored earlier can still be reset.
                    defaultCardColor = MaterialCardView(context).cardBackgroundColor
                    defaultCardColor!!
                } else {
                    defaultCardColor!!
                }
                setCardBackgroundColor(colors)
            }
        }
    }
}
