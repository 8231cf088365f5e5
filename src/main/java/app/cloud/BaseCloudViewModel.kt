package app.cloud

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import event.Event
import app.model.ModelLink

class BaseCloudViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Only these private fields are written; observers get read-only LiveData views.
     */
    private val messageEvent = MutableLiveData<Event<String>>()
    val messageEvents: LiveData<Event<String>> = messageEvent
    private val resultEvent = MutableLiveData<Event<ModelLink>>()
    val resultEvents: LiveData<Event<ModelLink>> = resultEvent

    /**
     * Starts false, so observers see not-loading before any request.
     */
    private val loading = MutableLiveData(false)
    val loadingState: LiveData<Boolean> = loading

}
