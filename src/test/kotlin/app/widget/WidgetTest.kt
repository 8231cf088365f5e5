/*
 * Drives the one-key home screen widget end to end. A widget is placed, its configure activity
 * opens the command picker, and the picked command comes back as an activity result. The widget's
 * key then sends that command through ShadowIrEmitter. Two codes are saved for a "tv" device
 * before each test, and the singletons are reset after it.
 */
package app.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ircode.RcRepository
import app.syvelor.ShadowIrEmitter
import ircode.IrCode
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mineza.ircodefinder.R
import ru.mineza.ircodefindernec.App
import ru.mineza.ircodefindernec.idle
import ru.mineza.ircodefindernec.idleUntil
import ru.mineza.ircodefindernec.resetAppSingletons
import ru.mineza.ircodefindernec.widget.select_command.SelectCommandActivity
import widget.IrKeyWidget

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowIrEmitter::class])
class WidgetTest {

    private val app = ApplicationProvider.getApplicationContext<App>()

    /**
     * Kept as a field so the test can compare the sent pattern with its encoded timings; the
     * picker is expected to list it second.
     */
    private val mute = IrCode(hexcode = "00FF40BF", commandLabel = "mute", deviceLabel = "tv", orderPosition = 1)

    @Before
    fun save() {
        runBlocking { RcRepository.insertIrCode(listOf(IrCode(hexcode = "00FF807F", commandLabel = "power", deviceLabel = "tv"), mute)) }
    }

    @After
    fun reset() = resetAppSingletons()

    /**
     * A RecyclerView creates its child views only when laid out, so this gives it a 1000 × 2000
     * frame. Without it, getChildAt returns null.
     */
    private fun RecyclerView.laidOut() = apply { measure(0, 0); layout(0, 0, 1000, 2000) }

    /** Places a widget as the launcher does, opens the command picker with [open], and picks mute. */
    private fun configureWithMute(open: (OneKeyWidgetConfigureActivity) -> Unit): Pair<Int, OneKeyWidgetConfigureActivity> {
        // The shadow manager registers a widget for the given provider and layout and returns its
        // new id.
        val id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(IrKeyWidget::class.java, R.layout.widget_ir_key)
        val configure = Robolectric.buildActivity(
            OneKeyWidgetConfigureActivity::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        ).setup().get()
        idle()
        open(configure)
        idle()

        // The !! fails here unless open started the picker for a result.
        val picked = shadowOf(configure).nextStartedActivityForResult!!
        assertEquals(SelectCommandActivity::class.java.name, picked.intent.component!!.className)
        // The picker gets the same intent the configure screen sent, so its result can be routed
        // back to that request.
        val select = Robolectric.buildActivity(SelectCommandActivity::class.java, picked.intent).setup().get()
        // Waits until the spinner holds the one saved device and the list holds its two codes.
        idleUntil { select.findViewById<Spinner>(R.id.deviceSpinner)!!.adapter?.count == 1 }
        idleUntil { (select.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter?.itemCount ?: 0) == 2 }
        // Child 1 is expected to be mute; clicking it picks the command and finishes the picker.
        select.findViewById<RecyclerView>(R.id.recyclerView)!!.laidOut().getChildAt(1).performClick()
        assertTrue(select.isFinishing)
        // Delivers the picker's result code and intent to the configure screen, as Android would.
        shadowOf(configure).receiveResult(picked.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        idle()
        return id to configure
    }

    @Test
    fun aConfiguredKeyIsSentFromTheHomeScreen() {
        // In this test the first row of the slot list opens the picker.
        val (id, configure) = configureWithMute { it.findViewById<RecyclerView>(R.id.list)!!.laidOut().getChildAt(0).performClick() }
        val widgets = shadowOf(AppWidgetManager.getInstance(app))

        // The configure screen keeps the picked code as its only item.
        assertEquals("mute", configure.adapter.items.single().commandLabel)
        assertTrue(configure.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(configure).resultCode)
        // The OK result carries the id of the widget the screen was opened for.
        assertEquals(id, shadowOf(configure).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))

        // A tap on the widget's key sends the stored pattern.
        ShadowIrEmitter.sent.clear()
        // The widget's remote views hold a button that shows the command label.
        val key = widgets.getViewFor(id).findViewById<android.widget.Button>(R.id.widgetKey)!!
        assertEquals("mute", key.text.toString())
        key.performClick()
        idleUntil { ShadowIrEmitter.sent.isNotEmpty() }
        // A tap on the widget sends the toggled timings of the stored code.
        assertArrayEquals(mute.createProtocol().getToggledTimings(), ShadowIrEmitter.sent.single().second)
    }

    @Test
    fun aKeyPickedThroughTheAddButtonFillsTheSlot() {
        // In this test the add button opens the picker instead of a list row.
        val (id, configure) = configureWithMute { it.findViewById<android.view.View>(R.id.addButton)!!.performClick() }
        assertEquals("mute", configure.adapter.items.single().commandLabel)
        assertEquals(Activity.RESULT_OK, shadowOf(configure).resultCode)
        assertEquals("mute", shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id).findViewById<android.widget.Button>(R.id.widgetKey)!!.text.toString())
    }

    @Test
    fun withoutAWidgetIdTheConfigureScreenClosesAtOnce() {
        // The activity is built without an intent, so there is no widget id to configure.
        val configure = Robolectric.buildActivity(OneKeyWidgetConfigureActivity::class.java).setup().get()
        assertTrue(configure.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(configure).resultCode)
    }
}
