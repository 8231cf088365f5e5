/*
 * Tests the saved-remotes screen with three stored codes on two devices, TV and AC. Each device
 * gets a TabLayout tab. Its page is a RemoteListFragment holding a grid of key cards, and pressing
 * a card sends that code through ShadowIrEmitter. Options-menu items rename, share as CSV, delete
 * or edit the shown device. The editor activity writes key order, column count, labels, colours
 * and removals back to RcRepository. Before each test the codes are inserted and the emitter log
 * is cleared.
 */
package ru.mineza.ircodefindernec.main.remote

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.ircode.RcRepository
import app.syvelor.ShadowIrEmitter
import app.utils.PrefHelper
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import ircode.IrCode
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.mineza.ircodefinder.R
import ru.mineza.ircodefindernec.activity
import ru.mineza.ircodefindernec.edit.EditRemoteActivity
import ru.mineza.ircodefindernec.idle
import ru.mineza.ircodefindernec.idleUntil
import ru.mineza.ircodefindernec.launchApp
import ru.mineza.ircodefindernec.main.MainActivity
import ru.mineza.ircodefindernec.nextStarted
import ru.mineza.ircodefindernec.pressDialogButton
import ru.mineza.ircodefindernec.resetAppSingletons
import ui.remote.RemoteListFragment

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowIrEmitter::class])
class SavedRemotesTest {

    /**
     * orderPosition sets a key's place within its device, so power is TV's first card and mute its
     * second.
     */
    private val power = IrCode(hexcode = "00FF807F", commandLabel = "power", deviceLabel = "TV", orderPosition = 0)
    private val mute = IrCode(hexcode = "00FF40BF", commandLabel = "mute", deviceLabel = "TV", orderPosition = 1)
    private val cool = IrCode(hexcode = "10EF20DF", commandLabel = "cool", deviceLabel = "AC", orderPosition = 0)

    @Before
    fun save() {
        ShadowIrEmitter.sent.clear()
        runBlocking { RcRepository.insertIrCode(listOf(power, mute, cool)) }
    }

    @After
    fun reset() = resetAppSingletons()

    /**
     * Returns tab titles in display order. AC comes first even though TV's codes are inserted
     * first.
     */
    private fun ActivityScenario<MainActivity>.tabs(): List<String> {
        val tabs = activity().findViewById<TabLayout>(R.id.tabLayout)!!
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    private fun ActivityScenario<MainActivity>.page(device: String): RecyclerView {
        // Waits for a resumed RemoteListFragment whose EXT_DEV_NAME argument names the device.
        // single then fails if no fragment or more than one matches.
        idleUntil { activity().supportFragmentManager.fragments.any { it is RemoteListFragment && it.arguments?.getString("EXT_DEV_NAME") == device && it.isResumed } }
        val fragment = activity().supportFragmentManager.fragments
            .filterIsInstance<RemoteListFragment>().single { it.arguments?.getString("EXT_DEV_NAME") == device && it.isResumed }
        // Measures the list and lays it out at 1000 by 2000 so that its child cards exist for
        // getChildAt.
        return fragment.recyclerView.also { it.measure(0, 0); it.layout(0, 0, 1000, 2000) }
    }

    /**
     * Clicks an options-menu item through the activity's shadow, then idles so any dialog or
     * started activity appears.
     */
    private fun ActivityScenario<MainActivity>.menu(item: Int) {
        onActivity { shadowOf(it).clickMenuItem(item) }
        idle()
    }

    /**
     * Returns every stored row, ignored ones included.
     */
    private fun rows() = runBlocking { RcRepository.irCodeDAO.getAll() }

    @Test
    fun eachDeviceHasATabAndAPressedKeySendsItsCode() {
        launchApp().use { app ->
            assertEquals(listOf("AC", "TV"), app.tabs())
            // Tab 1 is TV, given the AC, TV order above.
            app.onActivity { it.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select() }
            idle()
            val keys = app.page("TV")
            // Before any edit, TV's grid has two columns. The editor test later expects three.
            assertEquals(2, (keys.layoutManager as GridLayoutManager).spanCount)
            // Child 1 is mute, because mute has orderPosition 1.
            val muteCard = keys.getChildAt(1)
            assertEquals("mute", muteCard.findViewById<android.widget.TextView>(R.id.commandLabel)!!.text.toString())
            muteCard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            muteCard.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0f, 0f, 0))
            idleUntil { ShadowIrEmitter.sent.isNotEmpty() }
            assertEquals(38222, ShadowIrEmitter.sent[0].first)
            // A short tap sends the toggled timings of mute's protocol, not its repeat timings.
            assertArrayEquals(mute.createProtocol().getToggledTimings(), ShadowIrEmitter.sent[0].second)

            // A repeat delay stored empty falls back to its default, and the key still sends.
            PrefHelper.instance!!.run { prefs.edit().putString(softwareRepeatDelayKey, "").commit() }
            // commit() above writes the empty value before this second press.
            ShadowIrEmitter.sent.clear()
            muteCard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            muteCard.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0f, 0f, 0))
            idleUntil { ShadowIrEmitter.sent.isNotEmpty() }
            assertArrayEquals(mute.createProtocol().getToggledTimings(), ShadowIrEmitter.sent[0].second)
        }
        // The tab shown last opens again.
        launchApp().use { app ->
            app.page("TV")
        }
    }

    @Test
    fun renameShareAndDeleteWorkOnTheShownDevice() {
        launchApp().use { app ->
            app.menu(R.id.menu_action_rename_device)
            (ShadowDialog.getLatestDialog().findViewById<EditText>(android.R.id.text1)!!).setText("Heater")
            // AC is the tab shown on launch, so the rename applies to AC. The tabs become Heater
            // and TV.
            pressDialogButton()
            idleUntil { app.tabs() == listOf("Heater", "TV") }
            assertEquals(listOf("Heater", "TV"), app.tabs())

            app.menu(R.id.menu_action_share_remote)
            idleUntil { shadowOf(app.activity()).peekNextStartedActivity() != null }
            // The started intent carries the send intent in EXTRA_INTENT. Its EXTRA_STREAM uri is
            // read line by line through the content resolver, and each line is parsed as an IrCode
            // with the id cleared so only content is compared.
            val share = shadowOf(app.activity()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, share.action)
            val csv = app.activity().contentResolver.openInputStream(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!
                .bufferedReader().readLines().map { IrCode.Parser.parse(it)!!.copy(id = null) }
            // The file holds only the shown device's one code, under its new label.
            assertEquals(listOf(cool.copy(deviceLabel = "Heater")), csv)

            app.menu(R.id.menu_action_delete_device)
            // Confirms the delete. Only TV then remains, both as a tab and in storage.
            pressDialogButton()
            idleUntil { app.tabs() == listOf("TV") }
            assertEquals(listOf("TV"), app.tabs())
            assertEquals(setOf("TV"), rows().map { it.deviceLabel }.toSet())
        }
    }

    @Test
    fun theEditorCommitsOrderColumnsAnEditedKeyAndARemovedOne() {
        // Adds a third TV key at order 2, so the editor opens with three keys.
        runBlocking { RcRepository.insertIrCode(listOf(IrCode(hexcode = "00FF00FF", commandLabel = "input", deviceLabel = "TV", orderPosition = 2))) }
        launchApp().use { app ->
            app.onActivity { it.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select() }
            idle()
            app.page("TV")
            app.menu(R.id.menu_action_edit_remote)
            val intent = app.nextStarted(EditRemoteActivity::class.java)
            app.moveToState(Lifecycle.State.CREATED) // the editor covers the main screen
            // The editor is built from the captured intent with Robolectric, so the test holds the
            // instance and its adapter and views.
            val editor = Robolectric.buildActivity(EditRemoteActivity::class.java, intent).setup().get()
            idleUntil { editor.irKeyAdapter.keys.size == 3 }
            // Lays out the editor's list and returns the single card with that label. It fails on
            // no match or on duplicates.
            fun card(label: String) = editor.recyclerView.run {
                measure(0, 0); layout(0, 0, 1000, 2000)
                (0 until childCount).map { getChildAt(it) }
                    .single { it.findViewById<android.widget.TextView>(R.id.commandLabel)!!.text == label }
            }

            // Drag power to the end, one more column, a blank space.
            editor.irKeyAdapter.onItemMove(0, 2)
            editor.findViewById<android.view.View>(R.id.upColumnsButton)!!.performClick()
            editor.findViewById<android.view.View>(R.id.addNewSpaceIrCodeButton)!!.performClick()
            idle()

            // Edit mute: new label and colour.
            card("mute").performClick()
            idle()
            val edit = ShadowDialog.getLatestDialog()
            edit.findViewById<EditText>(R.id.editTextCommandName)!!.setText("silence")
            // Checking the green chip sets the key's colour, which is stored as Green.
            edit.findViewById<ChipGroup>(R.id.chipGroupKeyColor)!!.check(R.id.chipGreenColor)
            pressDialogButton()

            // Remove power, the device's first stored key: the edit dialog's delete, then the confirmation.
            card("power").performClick()
            idle()
            // The negative button of the edit dialog deletes the key, and the next press confirms.
            pressDialogButton(DialogInterface.BUTTON_NEGATIVE)
            pressDialogButton()
            // Power was moved to the end and then removed, mute was renamed, and a blank space was
            // appended, leaving silence, input and the blank.
            assertEquals(listOf("silence", "input", "EMPTY_COMMAND_LABEL_FLAG"), editor.irKeyAdapter.keys.map { it.commandLabel })

            editor.findViewById<android.view.View>(R.id.commitButton)!!.performClick()
            idleUntil { editor.isFinishing }
            assertTrue(editor.isFinishing)
            // Resuming the main screen makes the TV page show the committed column count.
            app.moveToState(Lifecycle.State.RESUMED)
            idleUntil { (app.page("TV").layoutManager as GridLayoutManager).spanCount == 3 }
            assertEquals(3, (app.page("TV").layoutManager as GridLayoutManager).spanCount)
        }
        // Rows are read after the scenario closes, so they reflect what the editor committed.
        val tv = rows().filter { it.deviceLabel == "TV" }
        // Dropping ignored rows and rows with an empty hexcode leaves only the two real keys.
        val active = tv.filter { !it.ignore }.filter { it.hexcode.isNotEmpty() }.sortedBy { it.orderPosition }
        assertEquals(listOf("silence" to "Green", "input" to "Default"), active.map { it.commandLabel to it.colorName })
        // Order positions are renumbered from 0 after power's removal.
        assertEquals(listOf(0, 1), active.map { it.orderPosition })
        // Every TV row, the removed key included, carries the new column count of 3.
        assertEquals(setOf(3), tv.map { it.columnsCount }.toSet())
        // The removed key stays stored with ignore set rather than being deleted.
        assertEquals(listOf("power"), tv.filter { it.ignore }.map { it.commandLabel })
    }
}
