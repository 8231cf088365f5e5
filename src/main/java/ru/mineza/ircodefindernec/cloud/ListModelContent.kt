/*
 * Draws the model list screen from the model view model's uiState. The search bar's query and
 * only-unique switch are wired back to that view model through SetQueryAdapter and
 * SetUniqueAdapter, and item taps go to the cloud view model through SetModelAdapter. On success
 * the SearchBar sits above a full-width button that opens the compatible-remote search, and the
 * screen records whether the loaded list is empty.
 */
package ru.mineza.ircodefindernec.cloud

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cloud.SearchScreenSingletons
import app.dialog.ErrorMessage
import app.dialog.LoadingIndicator
import ru.mineza.ircodefinder.R
import app.utils.Result

/**
 * The model list screen's content: a spinner while loading, the error, or the searchable list of
 * the brand's models with the button that searches compatible remotes.
 */
class ListModelContent(
    private val fragment: ListModelFragment
) {
    @Composable
    operator fun invoke() {
        // uiState is read once here, so the branch chosen and the query and switch values below
        // all come from the same state object.
        val state = fragment.modelViewModel.uiState
        val modelState = state.modelList
        if (modelState is Result.Loading) {
            LoadingIndicator(
                text = stringResource(
                    R.string.activity_cloud_progress_loading_model_list
                ),
            )
        } else if (modelState is Result.Error) {
            ErrorMessage(
                message = modelState.exception.message ?: "Error loading Model list",
            )
        } else if (modelState is Result.Success) {
            Column {
                // weight comes from the Column scope, so the SearchBar takes all height left after
                // the unweighted button is measured.
                val modifier = Modifier
                val query = state.filterQuery
                val modelViewModel = fragment.modelViewModel
                val onChangeQuery = SetQueryAdapter(modelViewModel)
                val isOnlyUnique = state.isOnlyUnique
                val onChangeUnique = SetUniqueAdapter(modelViewModel)
                SearchBar(
                    query = query,
                    onChangeQuery = onChangeQuery,
                    isOnlyUnique = isOnlyUnique,
                    onChangeUnique = onChangeUnique,
                    list = modelState.data,
                    onClickItem = SetModelAdapter(fragment.cloudViewModel),
                    modifier = modifier.weight(1f),
                )
                // The arguments are positional: onClick is the NavigateSearchCompatibleAction,
                // then the modifier, and the label comes from a shared singleton.
                Button(
                    NavigateSearchCompatibleAction(fragment),
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    content = SearchScreenSingletons.searchCompatibleButtonText,
                )
            }
            // This is set only on the success branch and again on each recomposition of it;
            // loading and error keep the previous value.
            fragment.cloudViewModel.isListEmpty.value = modelState.data.isEmpty()
        }
    }
}
