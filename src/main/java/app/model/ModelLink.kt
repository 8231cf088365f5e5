package app.model

/**
 * A remote model in the cloud catalogue: the link that loads its remote, and the model's name.
 */
data class ModelLink(val link: String, val model: String) {
    /** What the model search matches. */
    fun searchText() = model

    /** Models that share a remote share this key. */
    fun uniqueKey() = link
}
