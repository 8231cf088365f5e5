/*
 * Stand-ins for library classes that the build knows only by their shrunk names (in-app messaging campaigns). They
 * declare only the members that app.dispatch.SwitchCallback and MultiTaskHandler use, for code
 * that no job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "unused")
package sc

abstract class b_2 {
    enum class c_2 { VANILLA_PAYLOAD, EXPERIMENTAL_PAYLOAD }

    interface Payload {
        fun C(): Long
        fun z(): Long
    }

    interface Event {
        fun A(): String
    }

    interface Condition {
        fun A(): Any
        fun z(): Event
    }

    abstract fun B(): Payload
    abstract fun C(): Boolean
    abstract fun D(): c_2
    abstract fun F(): List<Condition>
    abstract fun G(): Payload
    abstract fun z(): Content

    interface Content {
        fun D(): c_2
    }
}
