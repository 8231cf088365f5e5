/*
 * Holds the screen's shared observable state: read-only LiveData views over the mutable message
 * and selected-model streams, plus a boolean flag.
 */
package app.cloud

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import event.Event
import app.model.ModelLink

class BaseCloudViewModel(app: Application) : AndroidViewModel(app) {
    val mutableMessageEvents = MutableLiveData<Event<String>>()
    val messageEvents: LiveData<Event<String>> = mutableMessageEvents
    val selectedModel = MutableLiveData<Event<ModelLink>>()
    val resultEvents: LiveData<Event<ModelLink>> = selectedModel

    /**
     * loadingState exposes this same holder read-only, so both start false and always hold the
     * same value.
     */
    val isListEmpty = MutableLiveData(false)
    val loadingState: LiveData<Boolean> = isListEmpty

}
