/*
 * Shows a Compose list of contributor and language pairs inside the app theme. The screen
 * orientation comes from the saved setting, and the list's back callback finishes the activity.
 */
package ru.mineza.ircodefindernec.main.settings

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.theme.AppTheme
import ui.ThanksList
import app.utils.PrefHelper

internal class ThanksActivity : ComponentActivity() {
    /**
     * Read at construction, so PrefHelper.instance must exist before this activity is created.
     */
    private val prefHelper: PrefHelper = requireNotNull(PrefHelper.instance) { "PrefHelper instance isn't create" }

    private val thanksList = listOf(
        Pair("Marco Bianchi", "Italiano"),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before setContent, so the first frame already uses the stored orientation.
        requestedOrientation = prefHelper.getScreenOrientation()
        setContent {
            AppTheme {
                ThanksList(thanksList) { finish() }
            }
        }
    }
}
