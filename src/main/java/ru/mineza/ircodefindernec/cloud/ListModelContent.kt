package ru.mineza.ircodefindernec.cloud

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.protobuf.e_2
import androidx.datastore.preferences.protobuf.s_2
import cloud.ListModelComposables
import app.dialog.ErrorMessage
import app.dialog.LoadingIndicator
import kotlin.jvm.internal.Lambda
import o0.y_2
import q0.z2_2
import ru.mineza.ircodefinder.R
import app.utils.Result
import vc.w_2

/**
 * Model screen body: a loading indicator, an error message, or a column holding the search bar and
 * the "search compatible" button, chosen by the model list result.
 */
class ListModelContent(
    private val fragment: ListModelFragment
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // State is read once so query, flag and list in one pass come from the same value.
            val state = fragment.modelViewModel.getState()
            val modelState = state.list
            if (modelState is Result.Loading) {
                composer.startReplaceableGroup(85671261)
                LoadingIndicator(
                    text = z2_2.s(
                        R.string.activity_cloud_progress_loading_model_list,
                        composer
                    ),
                    modifier = null,
                    composer = composer,
                    changed = 0,
                    default = 2
                )
            } else if (modelState is Result.Error) {
                composer.startReplaceableGroup(85671400)
                ErrorMessage(
                    message = modelState.exception.message ?: "Error loading Model list",
                    modifier = null,
                    composer = composer,
                    changed = 0,
                    default = 2
                )
            } else if (modelState is Result.Success) {
                // Distinct group keys per branch make a change of result replace the old content
                // instead of reusing it.
                composer.startReplaceableGroup(85671562)
                // Column with the search content and the "search compatible" button
                composer.startReplaceableGroup(-483455358)
                val modifier = Modifier
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val skippableContent = modifierMaterializerOf(modifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                // The column's layout node is created on first insertion and reused on later
                // recompositions.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                w_2.C0(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                w_2.C0(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only on first insertion or when the remembered value
                // differs from the current one.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    e_2.F(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                s_2.z(0, skippableContent, SkippableUpdater(composer), composer, 2058660585)
                val query = state.query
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
                    modifier = s_2.G(modifier),
                    composer = composer,
                    changed = 32768,
                    default = 0
                )
                // Full-width button with 16dp padding on all sides; a click opens the search
                // compatible screen for the selected brand.
                y_2.a(
                    NavigateSearchCompatibleAction(fragment),
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    ListModelComposables.searchCompatibleButtonContent,
                    composer,
                    805306416,
                    508
                )
                // These closes pair with the opens above in reverse order, with the node closed
                // between groups; the success group itself is closed by the shared call at the
                // end.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // Only the success branch reports emptiness; loading and error leave the last
                // value as it was.
                fragment.cloudViewModel.isListEmpty.k(modelState.data.isEmpty())
            } else {
                // An empty group keeps the final closing call balanced for any other result.
                composer.startReplaceableGroup(85672773)
            }
            composer.endReplaceableGroup()
        }
    }
}
