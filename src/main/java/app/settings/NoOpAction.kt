/*
 * A shared no-argument action whose invocation does nothing at all.
 */
package app.settings

object NoOpAction : () -> Unit {
	override fun invoke() {}
}
