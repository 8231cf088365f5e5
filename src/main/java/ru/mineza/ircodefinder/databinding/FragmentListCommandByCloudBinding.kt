/*
 * Holds the cloud command list screen's views: a notice text, the list and a save button, under a
 * LinearLayout root.
 */
package ru.mineza.ircodefinder.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import ru.mineza.ircodefinder.R

/** The views of fragment_list_command_by_cloud.xml. */
class FragmentListCommandByCloudBinding(
    private val rootView: LinearLayout,
    val overOnePorotocolTextView: TextView,
    val recyclerView: RecyclerView,
    val saveBtn: MaterialButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Unlike the Java bindings, a view that is not found fails at !! with a bare
         * NullPointerException that does not name the id. A root that is not a LinearLayout throws
         * ClassCastException.
         */
        fun bind(view: View): FragmentListCommandByCloudBinding = FragmentListCommandByCloudBinding(
            view as LinearLayout,
            view.findViewById(R.id.overOnePorotocolTextView)!!,
            view.findViewById(R.id.recyclerView)!!,
            view.findViewById(R.id.saveBtn)!!,
        )
    }
}
