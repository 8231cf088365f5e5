/*
 * Emits interactions to an interaction source. While the node is attached it launches a coroutine
 * in the node's scope; when detached it falls back to a non-suspending tryEmit.
 */
package app.focus

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

class FocusableInteractionNode : Modifier.Node() {
    lateinit var interactionSource: MutableInteractionSource
    lateinit var focusTarget: b0.d_2

    // Emits in the node's scope while attached, otherwise tries a synchronous emit
    fun emitWithFallback(source: MutableInteractionSource, interaction: Interaction) {
        if (isAttached) {
            coroutineScope.launch {
                source.emit(interaction)
            }
        } else {
            source.tryEmit(interaction)
        }
    }
}
