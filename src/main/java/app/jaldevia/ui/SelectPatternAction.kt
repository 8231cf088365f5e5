/*
 * Binds a possibly null pattern to a callback, forwarding it when invoked.
 */
package app.jaldevia.ui

import app.search.model.Code

class SelectPatternAction(private val onSelect: (Code?) -> Unit, private val pattern: Code?) :
    () -> Unit {

    override fun invoke() {
        onSelect(pattern)
    }
}
