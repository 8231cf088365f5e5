/*
 * Rebuilds a colour from an animation vector by reading the vector as Oklab and converting the
 * result into the colour space given at construction.
 */
package app.fling

import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces

internal class VectorToColorConverter(val colorSpace: ColorSpace) : Function1<AnimationVector4D, Color> {
    /**
     * The red, green and blue arguments carry L, a and b because the colour is built in Oklab,
     * while v1 holds alpha.
     */
    override fun invoke(vector: AnimationVector4D): Color {
        // Clamp to the valid Oklab ranges before converting back.
        return Color(
            red = vector.v2.coerceIn(0f, 1f),
            green = vector.v3.coerceIn(-.5f, .5f),
            blue = vector.v4.coerceIn(-.5f, .5f),
            alpha = vector.v1.coerceIn(0f, 1f),
            colorSpace = ColorSpaces.Oklab
        ).convert(colorSpace)
    }
}
