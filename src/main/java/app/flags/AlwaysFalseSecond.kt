/*
 * A second function object with the same constant false result.
 */
package app.flags

object AlwaysFalseSecond : () -> Boolean {
    override fun invoke(): Boolean = false
}
