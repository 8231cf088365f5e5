/*
 * Filters a list of model links by a search query off the main thread and publishes the outcome as
 * Compose state. setQuery stores the query in state at once, cancels any running search, then
 * under a mutex matches normalized search text, optionally keeps one model per unique key, and
 * posts a Success list on the main thread.
 */
package app.cloud

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.ModelLink
import app.utils.Result
import app.cloud.TextNormalizer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class ListModelViewModel : ViewModel() {

    private val mutex = Mutex()

    private var searchJob: Job = Job()

    private val _uiState = mutableStateOf(ModelListUiState())

    val uiState
        get() = _uiState.value

    fun setUiState(value: ModelListUiState) {
        _uiState.value = value
    }

    var models = emptyList<ModelLink>()
        set(value) {
            field = value
        }

    var text = ""

    fun setQuery(query: String) {
        setUiState(
            uiState.copy(
                filterQuery = query
            )
        )
        // Cancelling first keeps a superseded search from posting stale results over newer ones.
        searchJob.cancel()
        searchJob = viewModelScope.launch(Dispatchers.Default) {
            mutex.withLock {
                val query = TextNormalizer.normalize(uiState.filterQuery)
                val list = models.filter { model ->
                    TextNormalizer.normalize(model.searchText()).contains(query, ignoreCase = true)
                }
                    .run {
                        // distinctBy keeps the first model for each key.
                        if (uiState.isOnlyUnique) distinctBy { model -> model.uniqueKey() }
                        else this
                    }
                withContext(Dispatchers.Main) {
                    setUiState(
                        uiState.copy(modelList = Result.Success(list))
                    )
                }
            }
        }
    }
}
