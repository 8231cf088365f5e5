/*
 * Shows a Compose screen that offers the full version, with one button that runs the store
 * purchase and another that opens key activation. A successful purchase writes the premium flag to
 * the shared preferences and closes the screen. A failed one leaves the screen open with a
 * message. The screen orientation comes from the same preferences.
 */
package ru.mineza.ircodefindernec.billing.by_gms

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.utils.PrefHelper
import billing.StoreBilling
import ru.mineza.ircodefinder.R
import ru.mineza.ircodefindernec.billing.by_key.ActivationKeyActivity

/**
 * The store purchase of the full version. A completed purchase is stored as PREF_PREMIUM, which
 * isPremium reads.
 */
class BillingActivity : ComponentActivity() {
    /**
     * Evaluated when the activity object is constructed, before onCreate, so PrefHelper.instance
     * must already be set. Otherwise requireNotNull throws IllegalStateException with this
     * message.
     */
    private val prefs = requireNotNull(PrefHelper.instance) { "PrefHelper instance isn't create" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the content, so the stored orientation preference also governs this screen.
        requestedOrientation = prefs.getScreenOrientation()
        setContent {
            AppTheme {
                Surface(Modifier.fillMaxSize()) {
                    Column(
                        Modifier.padding(24.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(stringResource(R.string.billing_full_version), textAlign = TextAlign.Center)
                        Button(onClick = ::buy) { Text(stringResource(R.string.billing_buy)) }
                        OutlinedButton(onClick = ::activateByKey) { Text(stringResource(R.string.activate_key)) }
                    }
                }
            }
        }
    }

    private fun buy() {
        // The boolean from StoreBilling.purchase picks the branch. On true, the flag is written
        // with apply, which updates the in-memory preferences at once and saves them in the
        // background, and then the screen finishes.
        if (StoreBilling.purchase(this, FULL_VERSION)) {
            prefs.prefs.edit().putBoolean("PREF_PREMIUM", true).apply()
            finish()
        } else {
            Toast.makeText(this, R.string.billing_not_purchased, Toast.LENGTH_LONG).show()
        }
    }

    private fun activateByKey() {
        // Opens activation on top without finishing, so leaving it returns to this screen.
        startActivity(Intent(this, ActivationKeyActivity::class.java))
    }

    companion object {
        /**
         * The product id passed to StoreBilling.purchase.
         */
        const val FULL_VERSION = "full_version"
    }
}
