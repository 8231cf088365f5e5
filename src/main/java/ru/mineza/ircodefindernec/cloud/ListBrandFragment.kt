/*
 * Shows the brand list as Compose content inside a ComposeView, wrapped in AppTheme. The fragment
 * uses two view models. One is scoped to the activity and shared with CloudActivity. The other is
 * scoped to the fragment and holds the brand state. Once the view exists, the fragment sets the
 * title and starts one load if no brands are held yet.
 */
package ru.mineza.ircodefindernec.cloud

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.cloud.BaseCloudViewModel
import app.cloud.BrandViewState
import app.utils.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.theme.AppTheme
import app.cloud.loadBrand

class ListBrandFragment : Fragment() {
    /**
     * This is the same instance that CloudActivity gets from viewModels, so both see the same
     * events.
     */
    val cloudViewModel: BaseCloudViewModel by activityViewModels()
    /**
     * It lives as long as the fragment, so the loaded brands survive when the view is recreated.
     */
    val brandViewModel: BrandViewState by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            AppTheme {
                // The fragment is passed to ListBrandContent, and the result is invoked as
                // composable content.
                ListBrandContent(this@ListBrandFragment)()
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().run {
            setTitle("Brand list")
            if (this is AppCompatActivity) {
                // Clears any subtitle left on the action bar. If the host is not an
                // AppCompatActivity, this step is skipped.
                supportActionBar?.setSubtitle("")
            }
        }

        with(brandViewModel) {
            // Load the brand list only once
            if (brands.isEmpty()) {
                // The state is set to Loading first, so the UI shows loading before the coroutine
                // runs. The coroutine is tied to the view model's scope, so destroying the view
                // does not cancel it.
                state = state.copy(brandList = Result.Loading)
                viewModelScope.launch(Dispatchers.Main) { loadBrand() }
            }
        }
    }
}
