/*
 * No-argument callback that calls onToggle with the negation of the stored value.
 */
package app.settings.actions

internal class ToggleLambda(
    private val onToggle: (Boolean) -> Unit,
    private val value: Boolean
): () -> Unit {
    override fun invoke() = onToggle(!value)
}
