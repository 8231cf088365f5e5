/*
 * Holds the widget configure screen's toolbar, key list and add button under a LinearLayout root.
 */
package ru.mineza.ircodefinder.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import ru.mineza.ircodefinder.R

/** The views of widget_configure.xml. */
class WidgetConfigureBinding(
    private val rootView: LinearLayout,
    val toolbar: MaterialToolbar,
    val list: RecyclerView,
    val addButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflates with no parent and finds each view with findViewById on the root. An id that is
         * not found fails at !! with a NullPointerException that does not name it, and a root that
         * is not a LinearLayout fails the cast.
         */
        fun inflate(inflater: LayoutInflater): WidgetConfigureBinding {
            val root = inflater.inflate(R.layout.widget_configure, null, false) as LinearLayout
            return WidgetConfigureBinding(root, root.findViewById(R.id.toolbar)!!, root.findViewById(R.id.list)!!, root.findViewById(R.id.addButton)!!)
        }
    }
}
