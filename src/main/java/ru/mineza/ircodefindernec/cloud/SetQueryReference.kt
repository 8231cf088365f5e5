package ru.mineza.ircodefindernec.cloud

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import viewmodel.BaseListViewModel
import app.cloud.SetQueryCoroutine
import ze.s0_2

class SetQueryReference(private val receiver: BaseListViewModel) :
    Function1<String, Unit> {
    public override fun invoke(p1: String) {
        // The query is stored before the search starts.
        receiver.state = receiver.state.copy(query = p1)
        // Replace any running search with one for the new query
        receiver.searchJob.cancel()
        // Kept so the next call can cancel this search.
        receiver.searchJob =
            receiver.viewModelScope.launch(s0_2.a, block = SetQueryCoroutine(receiver, p1))
    }
}
