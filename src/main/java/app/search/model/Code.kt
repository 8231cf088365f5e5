package app.search.model

import com.google.gson.annotations.SerializedName

/**
 * Each property is read under the key named in its SerializedName annotation.
 */
data class Code(

    @SerializedName("linkArray")
    val linkArray: IntArray,

    @SerializedName("hexcode")
    val hexcode: String,

    @SerializedName("protocol")
    val protocol: String,

    @SerializedName("linkCount")
    val linkCount: Int,
)
