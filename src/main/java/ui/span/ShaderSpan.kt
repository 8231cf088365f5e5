/*
 * A text span that applies an optional alpha and a shader from a ShaderProvider when text is
 * drawn. colorState holds a packed size, and shader is derived from it, so setting a new size
 * makes the next updateDrawState create a shader for that size.
 */
package ui.span

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import ui.span.ShaderProvider
import geometry.PackedSize
import kotlin.math.roundToInt

class ShaderSpan(
    val brush: ShaderProvider,
    val alpha: Float
) : CharacterStyle(), UpdateAppearance {
    val colorState: MutableState<PackedSize> =
        mutableStateOf(PackedSize(PackedSize.UNSPECIFIED), structuralEqualityPolicy())

    // No shader until a known, non-empty size has been set
    val shader: State<Shader?> = derivedStateOf {
        if (colorState.value.packedValue != PackedSize.UNSPECIFIED && !PackedSize.isEmpty(colorState.value.packedValue)) {
            brush.createShader(colorState.value.packedValue)
        } else {
            null
        }
    }

    override fun updateDrawState(tp: TextPaint) {
        // A NaN alpha leaves the paint's alpha alone. Other values are clamped to 0..1 and scaled,
        // so 0.5 gives round(127.5) = 128.
        if (!alpha.isNaN()) tp.alpha = (255 * alpha.coerceIn(0f, 1f)).roundToInt()
        tp.shader = shader.value
    }
}
