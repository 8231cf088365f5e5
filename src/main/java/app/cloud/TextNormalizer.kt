/*
 * Matching ignores case, spacing and punctuation: "Living-Room TV 2" becomes "livingroomtv2".
 */
package app.cloud

/** Makes names comparable for the catalogue's searches: lower case, letters and digits only. */
object TextNormalizer {
    fun normalize(text: String): String = text.lowercase().filter { it.isLetterOrDigit() }
}
