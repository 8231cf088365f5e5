/*
 * Shows a themed screen for when no IR service is found, with orientation taken from preferences.
 * It can close itself, start the buy screen, or open a link in another app.
 */
package ru.mineza.ircodefindernec.main

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.net.toUri
import app.screens.NotFoundScreen
import app.theme.AppTheme
import app.utils.PrefHelper

class NotFoundIrServiceActivity : ComponentActivity() {
    private val prefs = requireNotNull(PrefHelper.instance) { "PrefHelper instance isn't create" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = prefs.getScreenOrientation()
        setContent {
            AppTheme {

                NotFoundScreen(
                    onClose = { finish() },
                    buyRc = { startActivity(Intent(this, BuyRcActivity::class.java)) },
                    openUrl = ::openUrl
                )
            }
        }
    }

    /**
     * A link that no app can open becomes a long toast with the exception message, and nothing is
     * shown when the message is null.
     */
    private fun openUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
            startActivity(intent)
        } catch (e: Exception) {
            e.message?.let {
                Toast.makeText(this, it, Toast.LENGTH_LONG).show()
            }
        }
    }
}
