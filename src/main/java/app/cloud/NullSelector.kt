/*
 * A selector function that returns null whatever value it receives.
 */
package app.cloud

object NullSelector : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return null
    }
}
