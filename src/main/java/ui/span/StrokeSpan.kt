package ui.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

class StrokeSpan(
    val style: DrawStyle
) : CharacterStyle(), UpdateAppearance {

    /**
     * A null paint is ignored, and any style other than fill or stroke leaves the paint unchanged.
     * Fill only switches the paint style and keeps its stroke width, join and cap.
     */
    override fun updateDrawState(tp: TextPaint?) {
        if (tp == null) return
        when (style) {
            Fill -> tp.style = Paint.Style.FILL
            is Stroke -> {
                tp.style = Paint.Style.STROKE
                tp.strokeWidth = style.width
                tp.strokeMiter = style.miter
                // Miter, round and bevel joins map to the paint's own; any other join falls back to
                // miter.
                tp.strokeJoin = when {
                    style.join == StrokeJoin.Miter -> Paint.Join.MITER
                    style.join == StrokeJoin.Round -> Paint.Join.ROUND
                    style.join == StrokeJoin.Bevel -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                // Butt, round and square caps map to the paint's own; any other cap falls back to
                // butt.
                tp.strokeCap = when {
                    style.cap == StrokeCap.Butt -> Paint.Cap.BUTT
                    style.cap == StrokeCap.Round -> Paint.Cap.ROUND
                    style.cap == StrokeCap.Square -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // Clears any earlier path effect so the outline is drawn as a plain line.
                tp.pathEffect = null
            }
            else -> {}
        }
    }
}
