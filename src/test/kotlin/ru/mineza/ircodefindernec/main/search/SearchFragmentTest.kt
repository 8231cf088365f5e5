/*
 * Tests the search tab. It steps through codes from IrCodeFactory by device and command position,
 * sends the shown code, and leads to the code picker, the warning screen, the scans, saving and
 * billing. The selection lives in the fragment's viewModel as a device and command position pair.
 * Helpers read that pair, tap views with a real down and up touch pair, and build expected timings
 * from IrCodeFactory. The emitter log is cleared before each test and app singletons are reset
 * after it, so send counts start from zero.
 */
package ru.mineza.ircodefindernec.main.search

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.lifecycle.ViewModelProvider
import app.infrared.NecProtocol
import app.ircode.IrCodeFactory
import app.jaldevia.ui2.ScanViewModel
import app.ircode.RcRepository
import app.syvelor.ShadowIrEmitter
import app.utils.PrefHelper
import ircode.IrCode
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.mineza.ircodefinder.R
import ru.mineza.ircodefindernec.activity
import ru.mineza.ircodefindernec.billing.by_gms.BillingActivity
import ru.mineza.ircodefindernec.cloud.CloudActivity
import ru.mineza.ircodefindernec.idle
import ru.mineza.ircodefindernec.idleUntil
import ru.mineza.ircodefindernec.launchApp
import ru.mineza.ircodefindernec.main.DamageNotificationActivity
import ru.mineza.ircodefindernec.main.MainActivity
import ru.mineza.ircodefindernec.nextStarted
import ru.mineza.ircodefindernec.openTab
import ru.mineza.ircodefindernec.resetAppSingletons
import ru.mineza.ircodefindernec.runStartedForResult
import ru.mineza.ircodefindernec.scan.ScanActivity
import ru.mineza.ircodefindernec.scan.SmartRetryAction
import ru.mineza.ircodefindernec.scan.SmartScanActivity
import java.util.concurrent.TimeUnit
import ru.mineza.ircodefindernec.select_dev_and_command.SelectCodeActivity
import ru.mineza.ircodefindernec.tabFragment

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowIrEmitter::class])
class SearchFragmentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun clearSent() = ShadowIrEmitter.sent.clear()

    @After
    fun reset() = resetAppSingletons()

    private fun ActivityScenario<MainActivity>.search(): SearchFragment = tabFragment()

    /**
     * Returns the current selection as a (device, command) pair.
     */
    private fun ActivityScenario<MainActivity>.selection(): Pair<Int, Int> =
        search().viewModel.let { it.getDevicePosition() to it.getCommandPosition() }

    private fun ActivityScenario<MainActivity>.view(id: Int): View = activity().findViewById(id)!!

    /**
     * Sends a down event, then an up event, so the view's touch handling sees a press. With holdMs
     * above 0, the idleUntil condition never holds, so it idles until its own limit and sleeps
     * holdMs on each check. This keeps the press down long enough for hold handling.
     */
    private fun ActivityScenario<MainActivity>.tap(id: Int, holdMs: Long = 0) {
        val v = view(id)
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        if (holdMs > 0) idleUntil { false.also { Thread.sleep(holdMs) } }
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0f, 0f, 0))
        idle()
    }

    /**
     * Builds the protocol for the code IrCodeFactory makes at that position, which gives the
     * timings a send should carry.
     */
    private fun pattern(device: Int, command: Int) = IrCodeFactory.buildIrCode(device, command).createProtocol()

    @Test
    fun stepsSendTheShownCodeSkipIgnoredOnesAndSurviveARestart() {
        launchApp().use { app ->
            app.search().viewModel.updateSelection(0, 2)
            app.tap(R.id.nextCodeBtn)
            idleUntil { ShadowIrEmitter.sent.isNotEmpty() && app.selection() == 0 to 3 }
            assertArrayEquals(pattern(0, 2).getToggledTimings(), ShadowIrEmitter.sent.single().second)
            assertEquals(0 to 3, app.selection())

            // Moving to the next device resets the command to 0. Each label shows the hex part
            // with its position in parentheses.
            app.view(R.id.nextDevBtn).performClick()
            idle()
            assertEquals(1 to 0, app.selection())
            assertEquals("01FE (1)", (app.view(R.id.devHexCodeTextView) as TextView).text.toString())
            assertEquals("00FF (0)", (app.view(R.id.commandHexCodeTextView) as TextView).text.toString())
            app.view(R.id.prevDevBtn).performClick()
            idle()
            assertEquals(0 to 0, app.selection())

            // Ignoring (0, 0) moves on; stepping back from (0, 2) then passes it by and stays on 1.
            app.view(R.id.ignoreBtn).performClick()
            idle()
            // The ignore is stored asynchronously, so the test waits until the repository reports
            // it.
            idleUntil { runBlocking { RcRepository.isInIgnoreList(IrCodeFactory.buildIrCode(0, 0).hexcode) } }
            assertEquals(0 to 1, app.selection())
            app.search().viewModel.updateSelection(0, 2)
            ShadowIrEmitter.sent.clear()
            app.tap(R.id.prevCodeBtn)
            idleUntil { ShadowIrEmitter.sent.isNotEmpty() && app.selection() == 0 to 1 }
            assertArrayEquals(pattern(0, 2).getToggledTimings(), ShadowIrEmitter.sent.single().second)
            app.tap(R.id.prevCodeBtn)
            // The longer idle means an unchanged selection is a step that did not move, not one
            // that has not run yet.
            idle(40)
            assertEquals(0 to 1, app.selection())

            // A hold steps on without sending.
            ShadowIrEmitter.sent.clear()
            app.tap(R.id.nextCodeBtn, holdMs = 1100)
            // The selection started at 1 and reached at least 3, so a hold of 1100 ms stepped at
            // least twice.
            assertTrue(app.selection().second >= 3)

            app.search().viewModel.updateSelection(4, 7)
            // At (4, 7) the ignore-list button is shown, and it opens the ignore-list tab.
            assertEquals(View.VISIBLE, app.view(R.id.goToIgnoreListBtn).visibility)
            app.view(R.id.goToIgnoreListBtn).performClick()
            idle()
            assertEquals(app.activity().getString(R.string.title_ignore_list), app.activity().supportActionBar!!.title)
        }
        // A fresh launch restores (4, 7), so the selection outlives the activity.
        launchApp().use { app -> assertEquals(4 to 7, app.selection()) }
    }

    @Test
    fun aCodePickedInTheFilteredListBecomesTheSelection() {
        launchApp().use { app ->
            app.view(R.id.cardDevice).performClick()
            idle()
            // Opens SelectCodeActivity and runs the block on it. The row clicked there becomes the
            // search selection, as the following asserts show.
            app.runStartedForResult(SelectCodeActivity::class.java) { select ->
                val toolbar = select.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
                (toolbar.menu.findItem(R.id.action_search).actionView as SearchView).setQuery("10EF", false)
                idle()
                val list = select.findViewById<RecyclerView>(R.id.list)!!
                list.measure(0, 0); list.layout(0, 0, 1000, 2000)
                val first = list.getChildAt(0)
                assertEquals("10EF (3)", first.findViewById<TextView>(R.id.text)!!.text.toString())
                first.performClick()
            }
            assertEquals(3 to 0, app.selection())

            app.view(R.id.cardCommand).performClick()
            idle()
            app.runStartedForResult(SelectCodeActivity::class.java) { select ->
                val list = select.findViewById<RecyclerView>(R.id.list)!!
                list.measure(0, 0); list.layout(0, 0, 1000, 2000)
                // In the unfiltered command list, child 5 is command 5, giving (3, 5).
                list.getChildAt(5).performClick()
            }
            assertEquals(3 to 5, app.selection())
        }
    }

    @Test
    fun theTestButtonsLeadToTheWarningFirstThenSendAndScan() {
        launchApp().use { app ->
            app.view(R.id.testBtn).performClick()
            idle()
            // The first test press opens DamageNotificationActivity. Ticking its toggle and
            // pressing OK stores the hide preference as true.
            app.runStartedForResult(DamageNotificationActivity::class.java) {
                compose.onNode(isToggleable()).performClick()
                compose.onNode(hasText(it.getString(android.R.string.ok)) and hasClickAction()).performClick()
            }
            assertTrue(PrefHelper.instance!!.prefs.getBoolean("PREF_IS_HIDDEN_DAMAGE_WARNING_NOTIFICATION", false))

            // Held, the test button repeats the shown code.
            app.search().viewModel.updateSelection(1, 1)
            // A 500 ms hold sends at least twice. The first send carries the toggled timings of
            // (1, 1).
            app.tap(R.id.testBtn, holdMs = 500)
            idleUntil { ShadowIrEmitter.sent.size >= 2 }
            assertTrue(ShadowIrEmitter.sent.size >= 2)
            assertArrayEquals(pattern(1, 1).getToggledTimings(), ShadowIrEmitter.sent[0].second)

            // The scan button now opens the choice of scans: brute force starts at the shown device.
            app.view(R.id.autoTestBtn).performClick()
            idle()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvBruteforceTestMode)!!.performClick()
            idle()
            ShadowIrEmitter.sent.clear()
            var stoppedAt = -1
            // The scan starts, sends at least three codes and is stopped. The stopped command
            // position is recorded, and the control with the start text then returns it to the
            // search tab.
            app.runStartedForResult(ScanActivity::class.java) { scan ->
                compose.onNodeWithContentDescription(scan.getString(R.string.go)).performClick()
                idleUntil { ShadowIrEmitter.sent.size >= 3 }
                compose.onNodeWithContentDescription(scan.getString(R.string.manual_test_mode_stop_button_desc)).performClick()
                idle()
                stoppedAt = ViewModelProvider(scan)[ScanViewModel::class.java].uiState.value.commandPosition
                compose.onNodeWithText(scan.getString(R.string.manual_test_mode_start_button)).performClick()
            }
            val sent = ShadowIrEmitter.sent.size
            assertTrue(sent >= 3)
            assertEquals(1, app.selection().first)
            // The brute-force scan begins at the shown device's first command, (1, 0), and sends
            // repeat timings.
            assertArrayEquals(pattern(1, 0).getRepeatTimings(), ShadowIrEmitter.sent[0].second)
            assertEquals(1 to stoppedAt, app.selection())
            // Each send moves the command on by one from 0. For example, after 3 sends the stop
            // position is 2 or 3.
            assertTrue(stoppedAt in sent - 1..sent)

            // Smart scan: three steps on from the first common code, then confirm.
            app.view(R.id.autoTestBtn).performClick()
            idle()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSmartTestMode)!!.performClick()
            idle()
            app.runStartedForResult(SmartScanActivity::class.java) { scan ->
                repeat(3) { compose.onNodeWithContentDescription(scan.getString(R.string.by_one_up)).performClick() }
                compose.onNodeWithText(scan.getString(R.string.manual_test_mode_start_button)).performClick()
            }
            assertEquals(IrCodeFactory.longCodes[3], app.search().viewModel.selectedCommandView.value!!.hexcode)
        }
    }

    /** Opens the scan that the test-type dialog offers under [mode], with the warning already accepted. */
    private fun ActivityScenario<MainActivity>.openScan(mode: Int): android.content.Intent {
        view(R.id.autoTestBtn).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(mode)!!.performClick()
        idle()
        // Returns the intent the activity asked to start for a result, without starting it. The
        // caller can then build the scan with Robolectric and drive its lifecycle.
        return shadowOf(activity()).nextStartedActivityForResult!!.intent
    }

    @Test
    fun theScansKeepTheirPlaceOnRotationAndStopWhenTold() {
        // The warning preference is set beforehand, so the scan button goes straight to the choice
        // of scans.
        PrefHelper.instance!!.prefs.edit().putBoolean("PREF_IS_HIDDEN_DAMAGE_WARNING_NOTIFICATION", true).commit()
        launchApp().use { app ->
            app.search().viewModel.updateSelection(2, 0)
            val scan = Robolectric.buildActivity(ScanActivity::class.java, app.openScan(R.id.tvBruteforceTestMode)).setup()
            idle()
            // One step back from device 2's first command goes to device 1; a rotation keeps it.
            compose.onNodeWithContentDescription(scan.get().getString(R.string.by_one_down)).performClick()
            // One down step from (2, 0) moves to device 1.
            val stepped = ViewModelProvider(scan.get())[ScanViewModel::class.java].uiState.value
            assertEquals(1, stepped.devPosition)
            // recreate destroys and rebuilds the activity. The ViewModel's state must come back
            // equal.
            scan.recreate()
            idle()
            assertEquals(stepped, ViewModelProvider(scan.get())[ScanViewModel::class.java].uiState.value)
            // The scan is torn down so it cannot add sends while the smart scan runs.
            scan.pause().stop().destroy()

            val smart = Robolectric.buildActivity(SmartScanActivity::class.java, app.openScan(R.id.tvSmartTestMode)).setup().get()
            // The main looper's shadow serves as a clock. idleFor moves its time forward and runs
            // due tasks, so timed sends happen without waiting in real time.
            val clock = shadowOf(Looper.getMainLooper())
            // Each call of this action switches the smart scan between running and stopped, as its
            // uses below show.
            val startStop = SmartRetryAction(smart)
            // Stopped and started again within a code's two sends, only the new run goes on: each
            // code twice, in order.
            startStop()
            clock.idleFor(300, TimeUnit.MILLISECONDS)
            startStop()
            startStop()
            // Sends from the earlier run are counted here, so only the new run's sends are
            // compared.
            val restart = ShadowIrEmitter.sent.size
            // Moves the clock in 100 ms steps, at most 50 of them, until six more sends are
            // recorded.
            repeat(50) { if (ShadowIrEmitter.sent.size < restart + 6) clock.idleFor(100, TimeUnit.MILLISECONDS) }
            // Timings are turned into lists because arrays inside lists compare by identity, and
            // lists compare by content.
            assertEquals(listOf(0, 0, 1, 1, 2, 2).map { NecProtocol(IrCodeFactory.longCodes[it]).getRepeatTimings().toList() },
                ShadowIrEmitter.sent.drop(restart).take(6).map { it.second.toList() })
            // Stopped during the sends of the tenth code of a run, it stays stopped.
            while (smart.viewModel.state.value!!.position < 9) clock.idleFor(50, TimeUnit.MILLISECONDS)
            startStop()
            // Gives any send already under way a second to finish. The next two seconds must then
            // add no send, and the scan must report not running.
            clock.idleFor(1000, TimeUnit.MILLISECONDS)
            val sent = ShadowIrEmitter.sent.size
            clock.idleFor(2000, TimeUnit.MILLISECONDS)
            assertTrue(!smart.viewModel.state.value!!.isRunning)
            assertEquals(sent, ShadowIrEmitter.sent.size)
        }
    }

    @Test
    fun savingIsRefusedToAFreeUserWithTwoSavedCodesAndOtherwiseStoresTheKey() {
        launchApp().use { app ->
            app.search().viewModel.updateSelection(2, 9)
            app.view(R.id.saveBtn).performClick()
            idle()
            app.runStartedForResult(SaveNewKeyActivity::class.java) { save ->
                assertEquals(IrCodeFactory.buildIrCode(2, 9).hexcode, save.findViewById<TextView>(R.id.hexcode)!!.text.toString())
                save.findViewById<TextView>(R.id.editTextDevName)!!.text = "Lamp"
                save.findViewById<TextView>(R.id.editTextCommandName)!!.text = "On"
                save.findViewById<View>(R.id.saveBtn)!!.performClick()
                idleUntil { save.isFinishing }
            }
            val saved = runBlocking { RcRepository.irCodeDAO.getAll() }.single()
            // The names entered as Lamp and On are stored in lower case. The id is taken from the
            // saved row because the store assigns it.
            assertEquals(IrCode(id = saved.id, hexcode = IrCodeFactory.buildIrCode(2, 9).hexcode, commandLabel = "on", deviceLabel = "lamp"), saved)

            // A second saved code is added directly, making two. After that the save button starts
            // BillingActivity instead of the save screen.
            runBlocking { RcRepository.insertIrCode(listOf(IrCode(hexcode = "00FF00FF", commandLabel = "off", deviceLabel = "lamp"))) }
            app.openTab(R.id.navigation_search)
            app.view(R.id.saveBtn).performClick()
            idle()
            app.nextStarted(BillingActivity::class.java)
            app.view(R.id.openBillingBtn).performClick()
            app.nextStarted(BillingActivity::class.java)
            // The database button starts CloudActivity.
            app.view(R.id.rcDatabaseBtn).performClick()
            app.nextStarted(CloudActivity::class.java)
        }
    }
}
