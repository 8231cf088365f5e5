/*
 * Stand-in for a library class that the build knows only by its shrunk name (v4.c_2.a_2, the
 * keep-on-screen condition of a splash screen): only the member that app.cloud.BrandFunctionAdapter
 * overrides, and no logic.
 */
@file:Suppress("ClassName")

package v4

class c_2 {
    interface a_2 {
        fun b(): Boolean
    }
}
