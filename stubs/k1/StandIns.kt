/*
 * Stand-ins for library classes that the build knows only by their shrunk names (Compose colour spaces). They
 * declare only the members that app.dispatch.SwitchCallback and MultiTaskHandler use, for code
 * that no job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "unused")
package k1

interface i_2 {
    fun h(x: Double): Double
}

class q_2(val k: i_2, val n: i_2, val e: Double, val f: Double)

class e_2(val value: Int)

object f_2 {
    @JvmField
    val a: FloatArray = FloatArray(0)
}
