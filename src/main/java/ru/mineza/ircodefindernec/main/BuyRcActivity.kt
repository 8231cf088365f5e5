/*
 * Shows one themed buy button whose tap opens the fixed shop catalog link with a VIEW intent,
 * after setting the screen orientation stored in preferences.
 */
package ru.mineza.ircodefindernec.main

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.net.toUri
import app.checks.MainScreenHelpers
import app.theme.AppTheme
import app.utils.PrefHelper

class BuyRcActivity : ComponentActivity() {
    private val url = "https://remote-shop.example/catalog/partner?utm_source=app&utm_medium=ircodefinder"
    /**
     * Fails as soon as the activity is created if the shared preference helper has not been set up
     * yet.
     */
    private val prefs = requireNotNull(PrefHelper.instance) { "PrefHelper instance isn't create" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = prefs.getScreenOrientation()
        setContent {
            AppTheme {

                MainScreenHelpers.BuyButton(
                    url = url,
                    openUrl = {
                        startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
                    }
                )
            }
        }
    }
}
