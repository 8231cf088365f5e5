/*
 * Callback that forwards each search-field edit to the model view model's setQuery.
 */
package ru.mineza.ircodefindernec.cloud

import app.cloud.ListModelViewModel

class SetQueryAdapter(
    private val receiver: ListModelViewModel
) : (String) -> Unit {
    override fun invoke(query: String) {
        receiver.setQuery(query)
    }
}
