/*
 * Stand-ins for library internals that the build knows only by shrunk or renamed names (crash-report process details). They
 * declare only the members that the recovered library files of this tree use, for code that no
 * job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package report

class ProcessInfo {
    class Builder {
        var name: String? = null
        var pid: Int = 0
        var importance: Int = 0
        var isCurrentApp: Boolean = false

        fun build(): ProcessInfo = ProcessInfo()
    }
}
