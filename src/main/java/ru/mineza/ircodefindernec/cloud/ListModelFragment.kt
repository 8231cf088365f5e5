/*
 * Shows a Compose-built model list for a brand chosen elsewhere in the same activity. The
 * activity-scoped BaseCloudViewModel carries brand choices as events in messageEvents, and each
 * delivered event reaches BrandObserver, which runs LoadModelsJob for this fragment's own
 * ListModelViewModel on a background thread. The activity title shows the last brand event's
 * content, or "Model list" when there is none.
 */
package ru.mineza.ircodefindernec.cloud

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import event.Event
import kotlinx.coroutines.launch
import app.theme.AppTheme
import app.cloud.BaseCloudViewModel
import app.cloud.ListModelViewModel
import app.cloud.LoadModelsJob
import kotlinx.coroutines.Dispatchers

class ListModelFragment : Fragment() {

    val cloudViewModel: BaseCloudViewModel by activityViewModels(
    )
    val modelViewModel: ListModelViewModel by viewModels(
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val composeView = ComposeView(context = requireContext())
        composeView.setContent {
            AppTheme {
                ListModelContent(this@ListModelFragment)()
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Update activity titles
        requireActivity().also { activity ->
            activity.title = cloudViewModel.messageEvents.value?.content ?: "Model list"
            (activity as? AppCompatActivity)?.supportActionBar?.title = ""
        }

        // Start loading - on brand select
        cloudViewModel.messageEvents.observe(viewLifecycleOwner, LambdaObserver(BrandObserver()))
    }

    /** Loads the models of the brand picked in the brand list. */
    inner class BrandObserver : (Event<String>) -> Unit {
        override fun invoke(event: Event<String>) {
            val brand = event.content
            // A load starts only when the brand differs from modelViewModel.text, so an event
            // redelivered to a recreated view for the brand already held there starts nothing.
            if (modelViewModel.text != brand) {
                // Running in viewModelScope keeps the load going when the view is destroyed and
                // ends it when the view model is cleared.
                modelViewModel.viewModelScope.launch(Dispatchers.IO) {
                    LoadModelsJob(modelViewModel, brand).run()
                }
            }
        }
    }
}
