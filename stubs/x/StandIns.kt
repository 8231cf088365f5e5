/*
 * Stand-ins for library internals that the build knows only by shrunk names (Compose animation). They declare
 * only the members that the recovered library files of this tree use, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package x

interface d0_2

interface p1_2

interface x_2

interface l_2<T>

interface z0_2 : l_2<Float>

class y_2<T>(val spec: Any?) : x_2

interface f0_2 {
    fun a()
    fun b(initialVelocity: Float): Long
    fun c(initialValue: Float, initialVelocity: Float): Float
    fun d(initialVelocity: Float, playTimeNanos: Long): Float
    fun e(initialValue: Float, initialVelocity: Float, playTimeNanos: Long): Float
}

object g_2 {
    @JvmStatic
    fun a(value: Any?, converter: p1_2, spec: d0_2, label: String, finished: Any?, composer: androidx.compose.runtime.Composer, changed: Int): androidx.compose.runtime.State<*> =
        throw UnsupportedOperationException("stand-in")
}

object m_2 {
    @JvmStatic
    fun b(dampingRatio: Float, visibilityThreshold: Any?, mask: Int): z0_2 = throw UnsupportedOperationException("stand-in")
}
