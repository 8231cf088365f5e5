package ru.mineza.ircodefindernec

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.mineza.ircodefinder.R
import ru.mineza.ircodefindernec.main.MainActivity

/** Runs the main looper and lets background work (Room, coroutines on IO) come back to it. */
fun idle(rounds: Int = 20) {
    repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Idles until the condition holds, for at most five seconds. */
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!condition() && System.currentTimeMillis() < end) idle(1)
    idle(2)
}

fun launcherIntent(): Intent {
    val context = ApplicationProvider.getApplicationContext<App>()
    return context.packageManager.getLaunchIntentForPackage(context.packageName)!!
}

/** Starts the app as the launcher does and waits for its first screen. */
fun launchApp(intent: Intent = launcherIntent()): ActivityScenario<MainActivity> =
    ActivityScenario.launch<MainActivity>(intent).also { idle() }

/** Selects a tab of the bottom navigation, as a tap on it does. */
fun ActivityScenario<MainActivity>.openTab(tab: Int) {
    onActivity { it.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = tab }
    idle()
}

/** Presses a button of the dialog shown last (the framework's or AppCompat's). */
fun pressDialogButton(which: Int = DialogInterface.BUTTON_POSITIVE) {
    when (val dialog = ShadowDialog.getLatestDialog()) {
        is androidx.appcompat.app.AlertDialog -> dialog.getButton(which).performClick()
        is AlertDialog -> dialog.getButton(which).performClick()
        else -> error("no alert dialog is shown: $dialog")
    }
    idle()
}
