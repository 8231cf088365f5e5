/*
 * Stand-ins for library classes that the build knows only by their shrunk names (the crash-reporting analytics connector). They
 * declare only the members that app.dispatch.SwitchCallback and MultiTaskHandler use, for code
 * that no job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "unused")
package pa

import java.util.concurrent.atomic.AtomicReference

class a_2

class b_2 {
    val b = AtomicReference<a_2?>()
}
