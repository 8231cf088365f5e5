package app.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.ircode.RcRepository
import app.utils.PrefHelper

/**
 * MainActivity's state: the number of saved codes, which decides the first tab.
 */
class MainActivityViewModel : ViewModel() {
    val prefHelper: PrefHelper = requireNotNull(PrefHelper.instance) { "PrefHelper instance isn't create" }
    val rcRepository = RcRepository

    fun savedIrKeyCount(): LiveData<Int> = liveData { savedIrKeyCount(this@MainActivityViewModel) }
}
