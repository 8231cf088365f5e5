/*
 * Gives MainActivity a LiveData of the saved-code count. It also starts launchSendUserRc on the IO
 * dispatcher in viewModelScope, so that work is cancelled when the ViewModel is cleared.
 */
package app.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ircode.RcRepository
import app.utils.PrefHelper

/**
 * MainActivity's state: the number of saved codes, which decides the first tab.
 */
class MainActivityViewModel : ViewModel() {
    /**
     * Throws IllegalArgumentException while PrefHelper.instance is still null, so PrefHelper must
     * be set up before this ViewModel is built.
     */
    val prefHelper: PrefHelper = requireNotNull(PrefHelper.instance) { "PrefHelper instance isn't create" }
    val rcRepository = RcRepository

    init {
        // The user's saved remotes go up to the catalogue in the background.
        viewModelScope.launch(Dispatchers.IO) { launchSendUserRc() }
    }

    fun savedIrKeyCount(): LiveData<Int> = liveData { savedIrKeyCount(this@MainActivityViewModel) }
}
