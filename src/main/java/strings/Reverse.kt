package strings

/** The characters of this string in reverse order. */
fun String.reverse(): String = reversed()
