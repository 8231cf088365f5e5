/*
 * Stand-in for a library class that the build knows only by its shrunk name (u9.l_2, the touch
 * state of a Material popup): only the members that SearchMultiTouchListener uses, and no logic.
 */
package u9

@Suppress("ClassName")
class l_2 {
    var o: Long = 0L
    var m: Boolean = false

    fun u() {}
}
