/*
 * Tests the ignore-list tab. Codes stored with ignore set show up as rows of a Compose list, and
 * they can be restored one at a time or all at once. After a restore, the search tab no longer
 * skips that code. Shared test helpers launch the app, switch tabs, confirm dialogs and idle until
 * a condition holds. Rows are counted by their test tag.
 */
package ru.mineza.ircodefindernec.main.ignore_list

import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.performClick
import app.ircode.IrCodeFactory
import app.ircode.RcRepository
import ircode.IrCode
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.mineza.ircodefinder.R
import ru.mineza.ircodefindernec.idle
import ru.mineza.ircodefindernec.idleUntil
import ru.mineza.ircodefindernec.launchApp
import ru.mineza.ircodefindernec.openTab
import ru.mineza.ircodefindernec.pressDialogButton
import ru.mineza.ircodefindernec.resetAppSingletons
import ru.mineza.ircodefindernec.tabFragment
import ru.mineza.ircodefindernec.main.search.SearchFragment

@RunWith(RobolectricTestRunner::class)
class IgnoreListFragmentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun reset() = resetAppSingletons()

    /**
     * fetchSemanticsNodes returns an empty list when no row exists, so this count also works for
     * the empty case.
     */
    private fun rows() = compose.onAllNodesWithTag("ignore_listRowItemTestTag:ITEM").fetchSemanticsNodes().size

    /**
     * Stores copies of the given codes with ignore set to true and blocks until the insert
     * returns.
     */
    private fun ignore(vararg codes: IrCode) = runBlocking { RcRepository.insertIrCode(codes.map { it.copy(ignore = true) }) }

    @Test
    fun ignoredCodesAreListedAndRestoredOneOrAll() {
        launchApp().use { app ->
            ignore(IrCodeFactory.buildIrCode(0, 1), IrCodeFactory.buildIrCode(0, 2), IrCodeFactory.buildIrCode(0, 3))
            app.openTab(R.id.navigation_ir_code_list_ignores)
            idleUntil { rows() == 3 }
            assertEquals(3, rows())

            // Restores the first row through its icon button. pressDialogButton then confirms the
            // prompt.
            compose.onAllNodesWithTag("ignore_listRowItemTestTag:IconButton")[0].performClick()
            pressDialogButton()
            idleUntil { rows() == 2 }
            assertEquals(2, rows())

            // Restore-all is reached through the options menu. The final getAll check shows that
            // restored codes leave the store entirely.
            app.onActivity { shadowOf(it).clickMenuItem(R.id.menu_action_restore_all_codes) }
            idle()
            pressDialogButton()
            idleUntil { rows() == 0 }
            assertEquals(0, rows())
            assertEquals(0, runBlocking { RcRepository.irCodeDAO.getAll() }.size)
        }
    }

    @Test
    fun aRestoredCodeIsNoLongerSkippedOnTheSearchTab() {
        val skipped = IrCodeFactory.buildIrCode(0, 1)
        // Device 0, command 1 is ignored before launch.
        ignore(skipped)
        launchApp().use { app ->
            fun search(): SearchFragment = app.tabFragment()
            fun tapNext() {
                app.onActivity { val next = it.findViewById<View>(R.id.nextCodeBtn)!!
                    next.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
                    next.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0f, 0f, 0))
                }
                idle()
            }
            // From (0, 0), one next tap must land on command 2, because ignored command 1 is
            // passed by.
            search().viewModel.updateSelection(0, 0)
            tapNext()
            // The step is applied asynchronously, so the test waits for the position to leave 0
            // before reading it.
            idleUntil { search().viewModel.getCommandPosition() != 0 }
            assertEquals(2, search().viewModel.getCommandPosition())

            app.openTab(R.id.navigation_ir_code_list_ignores)
            idleUntil { rows() == 1 }
            compose.onAllNodesWithTag("ignore_listRowItemTestTag:IconButton")[0].performClick()
            pressDialogButton()
            idleUntil { rows() == 0 }

            app.openTab(R.id.navigation_search)
            // The same start and tap after the restore now stop on command 1.
            search().viewModel.updateSelection(0, 0)
            tapNext()
            idleUntil { search().viewModel.getCommandPosition() != 0 }
            assertEquals(1, search().viewModel.getCommandPosition())
        }
    }
}
