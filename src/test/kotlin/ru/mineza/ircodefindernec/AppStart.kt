/*
 * A manual check rather than an assertion test. It launches MainActivity from the launcher intent
 * and pumps the main looper for about 400 ms so the first screen loads. It then prints the
 * activity, its action bar title and every visible text. visibleTexts walks the view tree depth
 * first, so lines come out in layout order.
 */
package ru.mineza.ircodefindernec

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.mineza.ircodefindernec.main.MainActivity

/**
 * Starts the app as Android does, from the manifest's launcher entry, and prints what the first
 * screen shows. Run it with the command the README gives; `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<App>()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // use closes the scenario, which finishes the activity when the block ends.
        ActivityScenario.launch<MainActivity>(launcher).use { scenario ->
            repeat(20) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            scenario.onActivity { activity ->
                println("Screen: ${activity.javaClass.simpleName}, tab: ${activity.supportActionBar?.title}")
                visibleTexts(activity.window.decorView).forEach { println("  $it") }
            }
        }
    }

    private fun visibleTexts(view: View): List<String> = when {
        // isShown is false when the view or any of its parents is hidden, so a hidden group cuts
        // off its whole subtree.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        // Buttons are TextViews too, so their labels are printed; blank texts are skipped.
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
