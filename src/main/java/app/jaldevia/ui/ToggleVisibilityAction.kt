/*
 * Each call inverts the shared Boolean, which makes this usable as a click handler.
 */
package app.jaldevia.ui

import androidx.compose.runtime.MutableState

class ToggleVisibilityAction(private val visibility: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibility.value = !visibility.value
    }
}
