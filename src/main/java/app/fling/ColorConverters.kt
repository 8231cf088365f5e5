/*
 * Builds, for a given target colour space, a converter pair that maps colours to four-value
 * animation vectors in Oklab and back into that space.
 */
package app.fling

import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace

internal object ColorConverters {
    val factory: (ColorSpace) -> TwoWayConverter<Color, AnimationVector4D> = {
        TwoWayConverter(
            convertToVector = ColorToVectorConverter,
            convertFromVector = VectorToColorConverter(it)
        )
    }
}
