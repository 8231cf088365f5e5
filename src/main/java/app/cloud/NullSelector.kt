package app.cloud

/**
 * Ignores its argument and always returns null.
 */
object NullSelector : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
