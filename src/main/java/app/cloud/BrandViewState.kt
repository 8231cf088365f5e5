/*
 * Keeps the brand list's data in a ViewModel. Only state is Compose-observable, so assigning it
 * recomposes its readers; brands, store and searchJob are plain fields.
 */
package app.cloud

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

/** The brand list's state: every brand loaded, and the list shown for the search query. */
class BrandViewState : ViewModel() {
    val store = Mutex()
    var searchJob: Job = Job()
    var brands = emptyList<String>()
    var state by mutableStateOf(BrandListUiState())
}
