package ui.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import common.RadixChecks
import drawing.FillStyle
import drawing.SpanDrawStyle
import drawing.StrokeStyle
import support.CapChecks

class StrokeSpan(
    val style: SpanDrawStyle
) : CharacterStyle(), UpdateAppearance {

    /**
     * A null paint is ignored, and any style other than fill or stroke leaves the paint unchanged.
     * Fill only switches the paint style and keeps its stroke width, join and cap.
     */
    override fun updateDrawState(tp: TextPaint?) {
        if (tp == null) return
        when (style) {
            FillStyle -> tp.style = Paint.Style.FILL
            is StrokeStyle -> {
                tp.style = Paint.Style.STROKE
                tp.strokeWidth = style.width
                tp.strokeMiter = style.miter
                // Join codes 0, 1 and 2 map to miter, round and bevel; any other code falls back
                // to miter.
                tp.strokeJoin = when {
                    RadixChecks.sameJoin(style.join, 0) -> Paint.Join.MITER
                    RadixChecks.sameJoin(style.join, 1) -> Paint.Join.ROUND
                    RadixChecks.sameJoin(style.join, 2) -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                // Cap codes 0, 1 and 2 map to butt, round and square; any other code falls back to
                // butt.
                tp.strokeCap = when {
                    CapChecks.sameCap(style.cap, 0) -> Paint.Cap.BUTT
                    CapChecks.sameCap(style.cap, 1) -> Paint.Cap.ROUND
                    CapChecks.sameCap(style.cap, 2) -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // Clears any earlier path effect so the outline is drawn as a plain line.
                tp.pathEffect = null
            }
            else -> {}
        }
    }
}
