/*
 * Reads the brand view model's state on each composition. Query edits go back to that view model
 * through SetQueryReference, and taps go through SetBrandReference to the cloud view model.
 * Whether a loaded list is empty is written to the cloud view model's isListEmpty.
 */
package ru.mineza.ircodefindernec.cloud

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.cloud.BrandList
import app.dialog.ErrorMessage
import app.dialog.LoadingIndicator
import ru.mineza.ircodefinder.R
import app.utils.Result

/**
 * The brand list screen's content: a spinner while loading, the error, or the searchable list.
 */
class ListBrandContent(
    private val fragment: ListBrandFragment
) {
    @Composable
    operator fun invoke() {
        val brandsState = fragment.brandViewModel.state.brandList

        // If brandList is none of these three kinds, nothing is drawn.
        if (brandsState is Result.Loading) {
            LoadingIndicator(
                text = stringResource(
                    R.string.activity_cloud_progress_loading_brand_list
                ),
            )
        } else if (brandsState is Result.Error) {
            // A null exception message falls back to a fixed English text.
            ErrorMessage(
                message = brandsState.exception.message ?: "Error loading Brand list",
            )
        } else if (brandsState is Result.Success) {
            val brandViewModel = fragment.brandViewModel
            val query = brandViewModel.state.filterQuery
            val onChangeQuery = SetQueryReference(brandViewModel)
            val onClickItem = SetBrandReference(fragment.cloudViewModel)
            BrandList(
                query = query,
                onChangeQuery = onChangeQuery,
                list = brandsState.data,
                onClickItem = onClickItem,
            )
            // This is set only on the success branch, again on each recomposition of it, so
            // loading or error leave the previous value in place.
            fragment.cloudViewModel.isListEmpty.value = brandsState.data.isEmpty()
        }
    }
}
