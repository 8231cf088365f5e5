/*
 * Stand-ins for library classes that the build knows only by their shrunk names (in-app messaging logging). They
 * declare only the members that app.dispatch.SwitchCallback and MultiTaskHandler use, for code
 * that no job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "unused")
package fa

object b_2 {
    @JvmStatic
    fun V() {}

    @JvmStatic
    fun W(message: String) {}

    @JvmStatic
    fun X(message: String) {}
}
