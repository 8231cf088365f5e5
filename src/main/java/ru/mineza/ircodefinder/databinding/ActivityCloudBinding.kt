/*
 * Inflates activity_cloud without a parent and binds two of its views by id. The constructor is
 * private, so inflate is the only way to get an instance.
 */
package ru.mineza.ircodefinder.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import ru.mineza.ircodefinder.R

/**
 * The views of activity_cloud.xml that CloudActivity uses.
 */
class ActivityCloudBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: MaterialToolbar,
    val btnRequestRC: View,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityCloudBinding {
            val root = inflater.inflate(R.layout.activity_cloud, null, false) as LinearLayout
            // A missing id makes !! throw NullPointerException, and a root that is not a
            // LinearLayout fails the cast above.
            return ActivityCloudBinding(root, root.findViewById(R.id.toolbar)!!, root.findViewById(R.id.btnRequestRC)!!)
        }
    }
}
