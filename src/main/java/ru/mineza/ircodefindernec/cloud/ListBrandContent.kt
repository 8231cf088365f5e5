package ru.mineza.ircodefindernec.cloud

import androidx.compose.runtime.Composer
import app.cloud.BrandList
import app.dialog.ErrorMessage
import app.dialog.LoadingIndicator
import kotlin.jvm.internal.Lambda
import q0.z2_2
import ru.mineza.ircodefinder.R
import app.utils.Result

/**
 * Brand screen body: shows a loading indicator, an error message or the brand list, chosen by the
 * brand list result.
 */
class ListBrandContent(
    private val fragment: ListBrandFragment
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When nothing is flagged as changed and the composer allows skipping, the whole body is
        // skipped.
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val brandsState = fragment.brandViewModel.getState().list

            // Each branch opens a replaceable group with its own key, so a change of result
            // replaces the previous branch's content.
            if (brandsState is Result.Loading) {
                composer.startReplaceableGroup(-1404643737)
                LoadingIndicator(
                    text = z2_2.s(
                        R.string.activity_cloud_progress_loading_brand_list,
                        composer
                    ),
                    modifier = null,
                    composer = composer,
                    changed = 0,
                    default = 2
                )
            } else if (brandsState is Result.Error) {
                composer.startReplaceableGroup(-1404643594)
                ErrorMessage(
                    message = brandsState.exception.message ?: "Error loading Brand list",
                    modifier = null,
                    composer = composer,
                    changed = 0,
                    default = 2
                )
            } else if (brandsState is Result.Success) {
                composer.startReplaceableGroup(-1404643439)
                val brandViewModel = fragment.brandViewModel
                val query = brandViewModel.getState().query
                val onChangeQuery = SetQueryReference(brandViewModel)
                val onClickItem = SetBrandReference(fragment.cloudViewModel)
                BrandList(
                    query = query,
                    onChangeQuery = onChangeQuery,
                    list = brandsState.data,
                    onClickItem = onClickItem,
                    modifier = null,
                    composer = composer,
                    changed = 512,
                    default = 16
                )
                // Reached only on success, on every recomposition of this branch; loading and
                // error leave isListEmpty untouched here.
                fragment.cloudViewModel.isListEmpty.k(brandsState.data.isEmpty())
            } else {
                // An empty group keeps the single closing call below balanced for any other
                // result.
                composer.startReplaceableGroup(-1404642973)
            }
            composer.endReplaceableGroup()
        }
    }
}
