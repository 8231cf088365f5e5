package app.search.model

import lc.b_2

/**
 * Each property is read under the key named in its b_2 annotation.
 */
data class Code(

    @b_2("linkArray")
    val linkArray: IntArray,

    @b_2("hexcode")
    val hexcode: String,

    @b_2("protocol")
    val protocol: String,

    @b_2("linkCount")
    val linkCount: Int,
)
