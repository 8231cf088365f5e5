/*
 * Runs the cloud catalogue screens against a local CatalogueServer that reads a catalogue CSV. It
 * covers the brand and model lists, a remote whose keys send and save, the compatible-remote
 * search, the upload of saved codes at launch, and the error shown when the server is down. Each
 * test gets its own server on a free port, and Before points the app's base URL preference at it;
 * After closes the server and resets the singletons. Sends are checked through ShadowIrEmitter and
 * lists through the Compose nodes tagged as items. Saved codes and reported events are checked
 * through the repository and the server's records.
 */
package ru.mineza.ircodefindernec.cloud

import android.content.Intent
import android.view.MotionEvent
import android.widget.EditText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.recyclerview.widget.RecyclerView
import app.ircode.RcRepository
import app.search.model.Code
import app.syvelor.ShadowIrEmitter
import app.utils.PrefHelper
import cloud.CatalogueServer
import com.google.gson.Gson
import ircode.IrCode
import java.nio.file.Path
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
import ru.mineza.ircodefinder.R
import ru.mineza.ircodefindernec.activity
import ru.mineza.ircodefindernec.cloud.searchcompatible.SearchCompatibleActivity
import ru.mineza.ircodefindernec.idle
import ru.mineza.ircodefindernec.idleUntil
import ru.mineza.ircodefindernec.launchApp
import ru.mineza.ircodefindernec.nextStarted
import ru.mineza.ircodefindernec.pressDialogButton
import ru.mineza.ircodefindernec.resetAppSingletons

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowIrEmitter::class])
class CloudCatalogueTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A field, so JUnit's fresh instance per test gives each test its own server; port 0 picks a
     * free port.
     */
    private val server = CatalogueServer(0, Path.of("stubs/cloud/catalogue.csv"))

    @Before
    fun pointTheAppAtTheStandIn() {
        // The sent list is shared across tests, so it is emptied first.
        ShadowIrEmitter.sent.clear()
        setBaseUrl("http://127.0.0.1:${server.port()}/")
    }

    @After
    fun reset() {
        server.close()
        resetAppSingletons()
    }

    private fun setBaseUrl(url: String) = PrefHelper.instance!!.prefs.edit().putString("PREF_CLOUD_BASE_URL", url).commit()

    /**
     * Joins each item's texts, so an item with one text reads as its label.
     */
    private fun items() = compose.onAllNodesWithTag("TestTags:ITEM").fetchSemanticsNodes()
        .map { it.config[androidx.compose.ui.semantics.SemanticsProperties.Text].joinToString() }

    /** Starts the catalogue as the Search tab's button does. */
    private fun openCatalogue(): CloudActivity {
        val app = launchApp()
        // The app's first screen has the button that opens the catalogue.
        app.activity().findViewById<android.view.View>(R.id.rcDatabaseBtn)!!.performClick()
        val cloud = Robolectric.buildActivity(CloudActivity::class.java, app.nextStarted(CloudActivity::class.java)).setup().get()
        idle()
        return cloud
    }

    @Test
    fun brandsModelsAndARemoteThatSendsAndIsSaved() {
        val cloud = openCatalogue()
        // The catalogue lists three brands.
        idleUntil { items().size == 3 }
        assertEquals(listOf("Samsung", "LG", "Sony"), items())
        // The filter ignores case, so SAM keeps Samsung.
        compose.onNode(hasSetTextAction()).performTextInput("SAM")
        idleUntil { items().size == 1 }
        assertEquals(listOf("Samsung"), items())

        compose.onNodeWithText("Samsung").performClick()
        idleUntil { items().size == 3 }
        // Samsung has three models in the catalogue.
        assertEquals(listOf("UE32N4000", "UE40N5000", "HW-T450"), items())
        // The phone's Back key on the model list goes back to the brand list, in the same activity.
        cloud.onBackPressedDispatcher.onBackPressed()
        // Back returns to the brand list with the SAM filter still applied, so only Samsung shows.
        idleUntil { items() == listOf("Samsung") }
        assertEquals(listOf("Samsung"), items())
        assertTrue(!cloud.isFinishing)
        compose.onNodeWithText("Samsung").performClick()
        idleUntil { items().size == 3 }
        // The single toggle on the model list narrows it to two models and drops UE40N5000.
        compose.onNode(isToggleable()).performClick()
        idleUntil { items().size == 2 }
        assertEquals(listOf("UE32N4000", "HW-T450"), items())

        // Back while a remote's keys still load closes its progress dialog with the screen.
        java.net.ServerSocket(0).use { silent ->
            setBaseUrl("http://127.0.0.1:${silent.localPort}/")
            // The silent socket never answers, so loading this remote's keys stays pending and its
            // progress dialog stays shown.
            compose.onNodeWithText("UE32N4000").performClick()
            idle()
            val progress = org.robolectric.shadows.ShadowDialog.getLatestDialog()
            assertTrue(progress.isShowing)
            // Back both leaves the remote and dismisses the dialog, returning to the filtered
            // model list.
            cloud.onBackPressedDispatcher.onBackPressed()
            idleUntil { items().size == 2 }
            assertTrue(!progress.isShowing)
        }
        // Points the app back at the real server for the rest of the test.
        setBaseUrl("http://127.0.0.1:${server.port()}/")

        compose.onNodeWithText("UE32N4000").performClick()
        // This remote has four keys.
        idleUntil { (cloud.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) == 4 }
        // Laying out the grid makes it create its children.
        val grid = cloud.findViewById<RecyclerView>(R.id.recyclerView)!!.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        val power = grid.getChildAt(0)
        assertEquals("POWER", power.findViewById<android.widget.TextView>(R.id.commandLabel)!!.text.toString())
        // The key is pressed with a down event and an up event 10 ms later, a touch sequence
        // rather than a click call.
        power.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        power.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0f, 0f, 0))
        idleUntil { ShadowIrEmitter.sent.isNotEmpty() }
        // A catalogue key sends the toggled timings of its code.
        assertArrayEquals(IrCode(hexcode = "E0E040BF").createProtocol().getToggledTimings(), ShadowIrEmitter.sent[0].second)

        cloud.findViewById<android.view.View>(R.id.saveBtn)!!.performClick()
        idle()
        // The save dialog's text field takes the device name the codes are stored under.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<EditText>(android.R.id.text1)!!.setText("hall tv")
        pressDialogButton()
        // Saving finishes the activity and reports two statistics events, which the asserts below
        // check.
        idleUntil { cloud.isFinishing && server.statistics().size == 2 }
        val saved = runBlocking { RcRepository.irCodeDAO.getAll() }
        assertEquals(setOf("POWER", "MUTE", "VOL+", "VOL-"), saved.map { it.commandLabel }.toSet())
        assertEquals(setOf("hall tv"), saved.map { it.deviceLabel }.toSet())
        assertEquals(listOf("Try save RC", "RC Saved"), server.statistics().map { it["event"] })
        // The second event carries the link of the saved remote.
        assertEquals("samsung-tv-1", server.statistics()[1]["link"])
    }

    @Test
    fun theCompatibleSearchShowsABrandsKeysAndNarrowsByACode() {
        openCatalogue()
        idleUntil { items().size == 3 }
        compose.onNodeWithText("Samsung").performClick()
        idleUntil { items().size == 3 }
        compose.onNode(hasText(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
            .getString(R.string.search_compatible_rc)) and hasClickAction()).performClick()
        idle()
        // The search screen is started from the application context, so its intent is read from
        // the application's shadow.
        val started = shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals("Samsung", started.getStringExtra("EXTRA_BRAND"))
        val search = Robolectric.buildActivity(SearchCompatibleActivity::class.java, started).setup().get()
        // Once loaded, the link filter holds the brand's two remotes.
        idleUntil { search.viewModel.state.value.linkFilter.size == 2 }
        // The keys are the union over both remotes.
        assertEquals(setOf("POWER", "MUTE", "VOL+", "VOL-", "MENU"), search.viewModel.state.value.cmdVariant.keys)

        // POWER has one variant; clicking it sends the repeat timings, not the toggled ones.
        compose.onNodeWithText("POWER 1/1").performClick()
        idleUntil { ShadowIrEmitter.sent.isNotEmpty() }
        assertArrayEquals(IrCode(hexcode = "E0E040BF").createProtocol().getRepeatTimings(), ShadowIrEmitter.sent[0].second)

        // MUTE differs between the two remotes: the first code keeps only the remote that has it.
        compose.onNode(hasText("MUTE") and hasClickAction()).performClick()
        // MUTE shows two variants.
        compose.onNodeWithText("MUTE 1/2").assertExists()
        // The semantics action runs the button's click handler directly, without injecting a
        // touch.
        compose.onNodeWithText("PROCESS SEQUENCE").performSemanticsAction(SemanticsActions.OnClick)
        idleUntil { search.viewModel.state.value.linkFilter.size == 1 }
        val narrowed = search.viewModel.state.value
        // Only remote 1 keeps the chosen MUTE code, and that remote has no MENU key.
        assertEquals(listOf(1), narrowed.linkFilter)
        assertEquals(emptyList<Code>(), narrowed.cmdVariant["MENU"])
        assertEquals(listOf("E0E0F00F"), narrowed.cmdVariant["MUTE"]!!.map { it.hexcode })
        compose.onNodeWithText("CLEAR").performSemanticsAction(SemanticsActions.OnClick)
        // CLEAR brings back both remotes.
        idleUntil { search.viewModel.state.value.linkFilter.size == 2 }
    }

    @Test
    fun theUploadSendsTheSavedCodesThatAreNotIgnored() {
        runBlocking {
            // The third code is ignored, so the upload leaves it out.
            RcRepository.insertIrCode(listOf(
                IrCode(hexcode = "00FF807F", commandLabel = "power", deviceLabel = "tv"),
                IrCode(hexcode = "00FF40BF", commandLabel = "mute", deviceLabel = "tv"),
                IrCode(hexcode = "00FF00FF", commandLabel = "x", deviceLabel = "tv", ignore = true),
            ))
        }
        launchApp().use {
            // Launching the app triggers the upload; the scenario is closed once the upload
            // arrives.
            idleUntil { server.uploads().isNotEmpty() }
        }
        val upload = server.uploads().single()
        assertEquals(PrefHelper.instance!!.getInstallationId(), upload["id"])
        // The data field is a JSON array of codes, in the order they were saved.
        val codes = Gson().fromJson(upload["data"], Array<IrCode>::class.java)
        assertEquals(listOf("power", "mute"), codes.map { it.commandLabel })
        // A successful upload records its time.
        assertTrue(PrefHelper.instance!!.prefs.getLong("PREF_LAST_SYNC_TIMESTAMP", 0) > 0)
    }

    @Test
    fun aServerThatIsDownShowsTheErrorNotACrash() {
        // Closing the server first makes every request fail to connect.
        server.close()
        val cloud = openCatalogue()
        idleUntil { compose.onAllNodes(hasText("Failed to connect", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("Failed to connect", substring = true)).assertExists()
        // The error appears on the screen and the activity stays open.
        assertTrue(!cloud.isFinishing)
    }
}
