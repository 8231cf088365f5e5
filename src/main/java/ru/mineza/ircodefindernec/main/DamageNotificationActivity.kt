/*
 * Shows a damage warning dialog that can open links and reports through the nested contract
 * whether the user accepted it. Orientation comes from preferences. Dismissing the dialog stores a
 * flag that hides the warning, returns RESULT_OK and closes the activity. A caller launching it
 * with the contract gets true only for that path.
 */
package ru.mineza.ircodefindernec.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.edit
import androidx.core.net.toUri
import app.main.NoticeDialog
import app.theme.AppTheme
import app.utils.PrefHelper

class DamageNotificationActivity : ComponentActivity() {
    private val prefs = requireNotNull(PrefHelper.instance) { "PrefHelper instance isn't create" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = prefs.getScreenOrientation()
        setContent {
            AppTheme {

                NoticeDialog(
                    onLinkClick = ::openUrl,
                    onDismiss = ::onAcceptedWarning,
                )
            }
        }
    }

    /**
     * Saves the flag before finishing so the hidden state persists even if the caller ignores the
     * result.
     */
    private fun onAcceptedWarning() {
        prefs.prefs.edit {
            putBoolean("PREF_IS_HIDDEN_DAMAGE_WARNING_NOTIFICATION", true)
        }
        val intent = Intent().apply { putExtra("IS_ACCEPTED", true) }
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * If no app can handle the link, the exception message is shown as a long toast, and a null
     * message shows nothing.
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

    class DamageNotificationContract : ActivityResultContract<Unit, Boolean>() {
        override fun createIntent(context: Context, input: Unit): Intent {
            return Intent(context, DamageNotificationActivity::class.java)
        }

        /**
         * Only RESULT_OK maps to true, so a back press or any other cancel yields false; the
         * IS_ACCEPTED extra is never read.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            return resultCode == RESULT_OK
        }
    }
}
