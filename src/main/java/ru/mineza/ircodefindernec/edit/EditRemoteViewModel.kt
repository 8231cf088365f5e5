/*
 * Exposes RcRepository, a single object shared by every instance, to the edit screen.
 */
package ru.mineza.ircodefindernec.edit

import androidx.lifecycle.ViewModel
import app.ircode.RcRepository

/** The edited remote's data: the saved codes. */
class EditRemoteViewModel : ViewModel() {
    val repository = RcRepository
}
