package app.search.model

import lc.b_2

data class SearchResponseAll(

    @b_2("brand")
    val brand: String,

    @b_2("keys")
    val keys: Map<String, Map<String, Code>>



) {

    override fun toString(): String {
        // The label cmdVariontMap in this text stands for the keys property.
        return "SearchResponseAll(brand=$brand, cmdVariontMap=$keys)"
    }
}
