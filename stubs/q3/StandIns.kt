/*
 * Stand-ins for library classes that the build knows only by their shrunk names (content info of a view). They
 * declare only the members that app.dispatch.SwitchCallback and MultiTaskHandler use, for code
 * that no job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "unused")
package q3

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.View

class c_2 {
    interface b_2 {
        fun a(): c_2
        fun b(extras: Bundle?)
        fun c(uri: Uri?)
    }

    class a_2(val data: ClipData, val source: Int) : b_2 {
        override fun a(): c_2 = c_2()
        override fun b(extras: Bundle?) {}
        override fun c(uri: Uri?) {}
    }

    class c_3 : b_2 {
        var a: ClipData? = null
        var b: Int = 0
        override fun a(): c_2 = c_2()
        override fun b(extras: Bundle?) {}
        override fun c(uri: Uri?) {}
    }
}

object g0_2 {
    fun h(view: View, content: c_2): c_2? = null
}
