/*
 * Hosts the key activation screen. It applies the saved screen orientation and passes a key from
 * an incoming deep link, if there is one, to the view model. It then renders the Compose screen
 * from the view model's state and closes with RESULT_OK once the view model reports that
 * activation succeeded.
 */
package ru.mineza.ircodefindernec.billing.by_key

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.billing.ActivateKeyViewModel
import app.theme.AppTheme
import app.utils.PrefHelper
import ru.mineza.ircodefinder.R

class ActivationKeyActivity : ComponentActivity() {
    private val viewModel: ActivateKeyViewModel by viewModels()
    /**
     * PrefHelper.instance must already exist when this activity is constructed, or construction
     * fails with IllegalArgumentException.
     */
    private val prefHelper = PrefHelper.instance
        ?: throw IllegalArgumentException("PrefHelper instance isn't create")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = prefHelper.getScreenOrientation()
        // The activation key may arrive as the last path segment of a deep link
        intent?.data?.let { viewModel.onChangeKey(it.lastPathSegment.toString()) }

        setContent {
            AppTheme {
                ActivationKeyScreen(
                    viewModel.state.value,
                    onActivate = viewModel::launchActivateKey,
                    onChangeKey = viewModel::onChangeKey
                )
            }
        }

        // Each value the view model emits is handled; false does nothing and leaves the activity
        // open.
        viewModel.activatedState.observe(this) {
            onActivationResult(it)
        }
    }

    private fun onActivationResult(state: Boolean) {
        if (state) {
            Toast.makeText(this, R.string.activation_success, Toast.LENGTH_LONG).show()
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
