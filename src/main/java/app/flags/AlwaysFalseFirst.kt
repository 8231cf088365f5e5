/*
 * A function object that returns false on every call.
 */
package app.flags

object AlwaysFalseFirst : () -> Boolean {
    override fun invoke(): Boolean = false
}
