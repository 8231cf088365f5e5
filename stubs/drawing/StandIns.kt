/*
 * Stand-ins for library internals that the build knows only by shrunk or renamed names (text draw styles). They
 * declare only the members that the recovered library files of this tree use, for code that no
 * job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package drawing

abstract class SpanDrawStyle

object FillStyle : SpanDrawStyle()

class StrokeStyle(val width: Float, val miter: Float, val join: Int, val cap: Int) : SpanDrawStyle()
