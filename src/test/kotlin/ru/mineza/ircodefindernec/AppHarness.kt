/*
 * Shared test helpers for driving the app under Robolectric. idle and idleUntil pump the main
 * looper with short sleeps, so work finished on other threads can post back. The other helpers
 * launch MainActivity from the manifest, switch tabs, press dialog buttons and run activities the
 * app started. Each one ends with idle, so results have landed before the caller asserts. Helpers
 * that read started intents pop them from the shadow's queue, so each intent can be taken only
 * once.
 */
package ru.mineza.ircodefindernec

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.mineza.ircodefinder.R
import ru.mineza.ircodefindernec.main.MainActivity

/** Runs the main looper and lets background work (Room, coroutines on IO) come back to it. */
fun idle(rounds: Int = 20) {
    // The default of 20 rounds waits at least 400 ms.
    repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Idles until the condition holds, for at most five seconds. */
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    // A timeout does not fail here; callers assert afterwards, so a condition that was never met
    // shows up there.
    while (!condition() && System.currentTimeMillis() < end) idle(1)
    // Two extra rounds let work triggered by the condition's change settle.
    idle(2)
}

fun launcherIntent(): Intent {
    val context = ApplicationProvider.getApplicationContext<App>()
    // The !! fails if the manifest has no launcher entry.
    return context.packageManager.getLaunchIntentForPackage(context.packageName)!!
}

/** Starts the app as the launcher does and waits for its first screen. */
fun launchApp(intent: Intent = launcherIntent()): ActivityScenario<MainActivity> =
    ActivityScenario.launch<MainActivity>(intent).also { idle() }

/** Selects a tab of the bottom navigation, as a tap on it does. */
fun ActivityScenario<MainActivity>.openTab(tab: Int) {
    // Setting the selected item id runs the same listener that a tap does.
    onActivity { it.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = tab }
    idle()
}

/** Presses a button of the dialog shown last (the framework's or AppCompat's). */
fun pressDialogButton(which: Int = DialogInterface.BUTTON_POSITIVE) {
    // Only the dialog shown last is checked. The AppCompat and framework AlertDialog are separate
    // classes, hence the two branches.
    when (val dialog = ShadowDialog.getLatestDialog()) {
        is androidx.appcompat.app.AlertDialog -> dialog.getButton(which).performClick()
        is AlertDialog -> dialog.getButton(which).performClick()
        else -> error("no alert dialog is shown: $dialog")
    }
    idle()
}

fun ActivityScenario<MainActivity>.activity(): MainActivity {
    // onActivity runs the block on the main thread before it returns, so main is set by the time
    // it is read.
    lateinit var main: MainActivity
    onActivity { main = it }
    return main
}

/** The fragment of the tab that is shown. */
@Suppress("UNCHECKED_CAST")
fun <F : Fragment> ActivityScenario<MainActivity>.tabFragment(): F =
    activity().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0] as F

/** The intent of the activity that the app started last, checked to be of the given class. */
fun ActivityScenario<MainActivity>.nextStarted(cls: Class<out Activity>): android.content.Intent {
    // Pops the next started intent, so a second call sees the one after it.
    val intent = shadowOf(activity()).nextStartedActivity!!
    assertEquals(cls.name, intent.component!!.className)
    return intent
}

/**
 * Runs the activity that the app started last for a result, checked to be of the given class,
 * lets [use] drive it, and hands its result back to the app as Android does.
 */
fun <A : Activity> ActivityScenario<MainActivity>.runStartedForResult(cls: Class<A>, use: (A) -> Unit) {
    val main = activity()
    // Takes the recorded start, including the request code that receiveResult needs.
    val started = shadowOf(main).nextStartedActivityForResult!!
    assertEquals(cls.name, started.intent.component!!.className)
    // The child gets the same intent, so receiveResult can match its result to the request.
    val controller = Robolectric.buildActivity(cls, started.intent).setup()
    idle()
    use(controller.get())
    idle()
    val child = shadowOf(controller.get())
    // Hands the child's result code and data to main's onActivityResult.
    shadowOf(main).receiveResult(started.intent, child.resultCode, child.resultIntent)
    // Takes the child through the rest of its lifecycle, so it does not stay running into the next
    // step.
    controller.pause().stop().destroy()
    idle()
}
