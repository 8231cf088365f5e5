/*
 * Drives key activation: the UI writes the typed key into a Compose state through onChangeKey, and
 * launchActivateKey sends it to the billing API off the main thread. On HTTP 200 the key is stored
 * in preferences and activatedState emits true. Every outcome ends with isLoading cleared and
 * statusText set from the response or the exception.
 */
package app.billing

import android.app.Application
import android.os.Build
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.utils.PrefHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.mineza.ircodefinder.R

class ActivateKeyViewModel(private val app: Application) : AndroidViewModel(app) {
    val state = mutableStateOf(ActivationState())
    /**
     * Throws at construction if PrefHelper has not been initialised first.
     */
    private val prefs = requireNotNull(PrefHelper.instance) { "PrefHelper instance isn't create" }
    private val mActivated = MutableLiveData<Boolean>()
    val activatedState: LiveData<Boolean> = mActivated
    /**
     * Built on the first activation and then reused for the rest of this ViewModel's life.
     */
    private val apiService: BillingApi by lazy {
        ApiServiceFactory.invoke()
    }

    fun onChangeKey(key: String) {
        state.value = state.value.copy(activationKey = key)
    }

    fun launchActivateKey() {
        viewModelScope.launch {
            state.value = state.value.copy(
                isLoading = true,
                statusText = app.getString(R.string.please_wait)
            )
            try {
                val response = withContext(Dispatchers.IO) {
                    // Sends a fixed package string and number, the installation id, the current
                    // key and a brand-plus-model device label.
                    apiService.activate(
                        "com.example.app",
                        134,
                        prefs.getInstallationId(),
                        state.value.activationKey,
                        Build.BRAND + " " + Build.MODEL
                    )
                }
                try {
                    if (response.code == 200) {
                        // The key saved is read from state at this point, so edits made during the
                        // request are what gets stored.
                        prefs.prefs.edit()
                            .putString("PREF_ACTIVATION_KEY", state.value.activationKey)
                            .apply()
                        mActivated.value = true
                    }
                    // Also runs for non-200 codes, which leave activatedState unchanged and show
                    // the server message.
                    state.value = state.value.copy(isLoading = false, statusText = response.message)
                } catch (e: Exception) {
                    e.printStackTrace()
                    state.value = state.value.copy(
                        isLoading = false,
                        statusText = e.message ?: "Undefined activation error"
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                state.value = state.value.copy(
                    isLoading = false,
                    statusText = e.message ?: "Undefined activation error"
                )
            }
        }
    }

}
