/*
 * Robolectric tests that start MainActivity from the package's launch intent and check where its
 * navigation lands and what it sends or starts. Each test opens the activity through
 * ActivityScenario and runs the main looper with idle. It then reads the NavController from the
 * nav host fragment, the bottom navigation, the ShadowIrEmitter log or the next started intent.
 * resetAppSingletons is called after every test.
 */
package ru.mineza.ircodefindernec.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import app.syvelor.ShadowIrEmitter
import org.robolectric.annotation.Config
import org.junit.Assert.assertArrayEquals
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.ircode.RcRepository
import ircode.IrCode
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.mineza.ircodefinder.R
import ru.mineza.ircodefindernec.resetAppSingletons

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun reset() = resetAppSingletons()

    /**
     * The launch intent comes from the package manager. The !! makes a test fail at once if the
     * package declares no launchable activity.
     */
    private fun launcherIntent(): Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!

    /**
     * Idles the main looper twenty times with a real 20 ms sleep between passes, about 400 ms in
     * all. Work that other threads post back to the main thread gets time to arrive and run, which
     * one idle pass would miss.
     */
    private fun idle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Looks the NavController up through the nav host fragment on each call, so it only works once
     * the activity has created that fragment.
     */
    private fun MainActivity.navController(): NavController =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment).navController

    @Test
    fun withNoSavedCodeTheAppOpensOnSearch() {
        ActivityScenario.launch<MainActivity>(launcherIntent()).use { scenario ->
            idle()
            scenario.onActivity {
                // With nothing saved, the start destination is the search tab, and the action bar
                // shows the search title.
                assertEquals(R.id.navigation_search, it.navController().currentDestination!!.id)
                assertEquals(context.getString(R.string.title_search), it.supportActionBar!!.title)
            }
        }
    }

    @Test
    fun withASavedCodeTheAppStaysOnSavedRemotesAndEachTabOpens() {
        runBlocking {
            // The insert finishes before launch, so the activity already sees a saved code when it
            // picks its start destination.
            RcRepository.insertIrCode(listOf(IrCode(hexcode = "00FF807F", commandLabel = "Power", deviceLabel = "TV")))
        }
        ActivityScenario.launch<MainActivity>(launcherIntent()).use { scenario ->
            idle()
            scenario.onActivity { activity ->
                assertEquals(R.id.navigation_ir_code_list_saved, activity.navController().currentDestination!!.id)
                val nav = activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view)!!
                // Visits each bottom-navigation tab and ends back on saved remotes. The looper is
                // idled after each selection so that navigation has run before the destination is
                // read.
                for (tab in listOf(R.id.navigation_search, R.id.navigation_ir_code_list_ignores, R.id.navigation_settings, R.id.navigation_ir_code_list_saved)) {
                    nav.selectedItemId = tab
                    idle()
                    assertEquals(tab, activity.navController().currentDestination!!.id)
                }
            }
        }
    }

    @Test
    @Config(shadows = [ShadowIrEmitter::class])
    fun aTapOnNextCommandSendsTheShownCodeThroughTheEmitter() {
        // sent is reached through the shadow class rather than an instance, so it is cleared
        // before launch to drop sends from earlier tests.
        ShadowIrEmitter.sent.clear()
        ActivityScenario.launch<MainActivity>(launcherIntent()).use { scenario ->
            idle()
            scenario.onActivity { activity ->
                val next = activity.findViewById<View>(R.id.nextCodeBtn)!!
                // A down event, then an up event 10 ms later, make a short tap rather than a hold.
                next.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
                next.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0f, 0f, 0))
            }
            // Polls for up to 5 seconds of wall time and idles each round, because the send
            // arrives asynchronously.
            val end = System.currentTimeMillis() + 5000
            while (ShadowIrEmitter.sent.isEmpty() && System.currentTimeMillis() < end) idle()
            val nec = IrCode(hexcode = "00FF00FF").createProtocol()
            assertEquals(38222, ShadowIrEmitter.sent.single().first)
            // single() also requires exactly one send. Its timings must be the repeat timings of
            // the code the fresh search tab shows.
            assertArrayEquals(nec.getRepeatTimings(), ShadowIrEmitter.sent.single().second)
        }
    }

    @Test
    fun aUrlExtraOpensThatAddress() {
        // Adds a url extra to the launch intent. The activity must start an ACTION_VIEW intent
        // whose data is that address parsed as a Uri.
        val intent = launcherIntent().putExtra("url", "https://ircodefinder.example/news")
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            idle()
            scenario.onActivity {
                val view = shadowOf(it).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, view.action)
                assertEquals(Uri.parse("https://ircodefinder.example/news"), view.data)
            }
        }
    }
}
