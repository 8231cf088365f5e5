/*
 * Turns a colour into an animation vector by first converting it to Oklab, so that animation
 * interpolates Oklab components rather than those of the source space.
 */
package app.fling

import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces

// Vector layout: alpha, L, a, b of the Oklab colour.
internal object ColorToVectorConverter : Function1<Color, AnimationVector4D> {
    override fun invoke(color: Color): AnimationVector4D {
        return color.convert(ColorSpaces.Oklab).run {
            AnimationVector4D(
                alpha,
                component1(),
                component2(),
                component3()
            )
        }
    }
}
