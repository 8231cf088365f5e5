/*
 * Binds a possibly null Code to a callback as a no-argument click action.
 */
package app.jaldevia.ui

import app.search.model.Code

class SelectCodeAction(private val onSelect: (Code?) -> Unit, private val code: Code?) : () -> Unit {

    override fun invoke() {
        onSelect(code)
    }
}
