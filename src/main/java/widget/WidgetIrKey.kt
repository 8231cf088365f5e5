/*
 * Holds one IR key mapped by Gson. When reading JSON, Gson also accepts the short names b, c and d
 * for label, freq and pattern.
 */
package widget

import com.google.gson.annotations.SerializedName

class WidgetIrKey(
    @SerializedName(value = "label", alternate = ["b"])
    val label: String,
    @SerializedName(value = "freq", alternate = ["c"])
    val freq: Int,
    @SerializedName(value = "pattern", alternate = ["d"])
    val pattern: IntArray,
    @SerializedName("colorName")
    val colorName: String?
) {
    /**
     * contentToString prints the pattern's values, while the array's own toString would print only
     * its identity.
     */
    override fun toString(): String {
        return "WidgetIrKey(label='$label', freq=$freq, pattern=${pattern.contentToString()}, colorName=$colorName)"
    }
}
