/*
 * Gson model pairing a brand with a two-level map of Code entries; toString labels that map
 * cmdVariontMap.
 */
package app.search.model

import com.google.gson.annotations.SerializedName

data class SearchResponseAll(

    @SerializedName("brand")
    val brand: String,

    @SerializedName("keys")
    val keys: Map<String, Map<String, Code>>



) {

    override fun toString(): String {
        return "SearchResponseAll(brand=$brand, cmdVariontMap=$keys)"
    }
}
