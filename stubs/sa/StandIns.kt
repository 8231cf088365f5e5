/*
 * Stand-ins for library classes that the build knows only by their shrunk names (crash reporting). They
 * declare only the members that app.dispatch.SwitchCallback and MultiTaskHandler use, for code
 * that no job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "unused")
package sa

import java.io.File
import java.util.concurrent.ExecutorService

interface e0_2 {
    fun b(): File
    fun c(): String
}

object p0_2 {
    lateinit var a: ExecutorService
}
