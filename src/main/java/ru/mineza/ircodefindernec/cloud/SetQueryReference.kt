/*
 * Applies a new filter query: it stores the query in the view state, cancels the previous search
 * job and starts setQuery on the Default dispatcher in the view model's scope, keeping the new job
 * so the next query can cancel it.
 */
package ru.mineza.ircodefindernec.cloud

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.cloud.BrandViewState
import app.cloud.setQuery
import kotlinx.coroutines.Dispatchers

class SetQueryReference(private val receiver: BrandViewState) :
    Function1<String, Unit> {
    public override fun invoke(query: String) {
        receiver.state = receiver.state.copy(filterQuery = query)
        // Replace any running search with one for the new query
        receiver.searchJob.cancel()
        receiver.searchJob =
            receiver.viewModelScope.launch(Dispatchers.Default) { receiver.setQuery(query) }
    }
}
