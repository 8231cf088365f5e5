package app.util

/** A bit string with every '0' and '1' swapped. */
fun String.invert(): String = map { if (it == '0') '1' else if (it == '1') '0' else it }.joinToString("")
