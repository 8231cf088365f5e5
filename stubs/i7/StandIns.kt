/*
 * Stand-ins for library classes that the build knows only by their shrunk names (the event store of a data transport). They
 * declare only the members that app.dispatch.SwitchCallback and MultiTaskHandler use, for code
 * that no job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "unused")
package i7

interface c_2 {
    fun b(): Any?
}

interface d_2 {
    fun e(): Any?
}

class l_2(val b: tb.Clock) {
    interface a_2

    class b_2(val name: String, val value: String)

    companion object {
        @JvmField
        val f: y6.b_2? = null

        @JvmStatic
        fun L(cursor: android.database.Cursor, transform: k1.e_2): Any? = null
    }
}
