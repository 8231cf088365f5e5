package ru.mineza.ircodefindernec.main.settings

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.test.core.app.ActivityScenario
import app.ircode.RcRepository
import app.syvelor.IrServiceImpl
import ru.mineza.irservice.IrType
import app.syvelor.ShadowIrEmitter
import app.utils.PrefHelper
import ircode.IrCode
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import ru.mineza.ircodefinder.R
import ru.mineza.ircodefindernec.activity
import ru.mineza.ircodefindernec.billing.by_gms.BillingActivity
import ru.mineza.ircodefindernec.idle
import ru.mineza.ircodefindernec.idleUntil
import ru.mineza.ircodefindernec.launchApp
import ru.mineza.ircodefindernec.main.BuyRcActivity
import ru.mineza.ircodefindernec.main.MainActivity
import ru.mineza.ircodefindernec.nextStarted
import ru.mineza.ircodefindernec.openTab
import ru.mineza.ircodefindernec.resetAppSingletons
import ru.mineza.ircodefindernec.tabFragment

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowIrEmitter::class])
class SettingsFragmentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun reset() = resetAppSingletons()

    private fun settings(): ActivityScenario<MainActivity> = launchApp().also { it.openTab(R.id.navigation_settings) }

    private fun ActivityScenario<MainActivity>.click(key: Int) {
        val fragment = tabFragment<SettingsFragment>()
        fragment.findPreference<Preference>(fragment.getString(key))!!.performClick()
        idle()
    }

    private fun ActivityScenario<MainActivity>.choose(key: String, value: String) {
        val pref = tabFragment<SettingsFragment>().findPreference<ListPreference>(key)!!
        if (pref.callChangeListener(value)) pref.value = value
        idle()
    }

    /** Hands a file to the import as the document picker would. */
    private fun ActivityScenario<MainActivity>.importFile(uri: Uri, until: String = "Success") {
        click(R.string.pk_import_csv)
        val picker = shadowOf(activity()).nextStartedActivityForResult!!
        shadowOf(activity()).nextStartedActivity
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, (picker.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)
        shadowOf(activity()).receiveResult(picker.intent, android.app.Activity.RESULT_OK, Intent().setData(uri))
        idleUntil { ShadowToast.getTextOfLatestToast()?.startsWith(until) == true }
    }

    private fun codes() = runBlocking { RcRepository.irCodeDAO.getAll() }.map { it.copy(id = null) }.toSet()

    @Test
    fun preferencesLandWhereTheAppReadsThemAndTheIrTypeMovesSends() {
        settings().use { app ->
            val prefs = PrefHelper.instance!!
            app.choose("pk_remote_span_count", "4")
            assertEquals(4, prefs.remoteSpanCount)
            app.choose(prefs.vibrationTimeKey, "100")
            assertEquals(100L, prefs.getVibrationTime())
            app.choose(prefs.screenOrientationKey, "1")
            assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, prefs.getScreenOrientation())
            assertEquals(app.activity().getString(R.string.toast_please_restart_app), ShadowToast.getTextOfLatestToast())

            assertEquals(IrType.BUILT_IN, IrServiceImpl.driver!!.type)
            (app.activity().getSystemService(Context.AUDIO_SERVICE) as AudioManager).isWiredHeadsetOn = true
            app.choose(prefs.irTypeKey, "1")
            assertEquals(IrType.AUDIO_JACK, IrServiceImpl.driver!!.type)
            assertTrue(IrServiceImpl.isReady())
        }
    }

    @Test
    fun importIsForPremiumUsersAndReadsBackWhatExportWrote() {
        settings().use { app ->
            app.click(R.string.pk_import_csv)
            assertEquals(app.activity().getString(R.string.settings_fragment_only_in_payed_version), ShadowToast.getTextOfLatestToast())
            app.nextStarted(BillingActivity::class.java)

            PrefHelper.instance!!.prefs.edit().putBoolean("PREF_PREMIUM", true).commit()
            val csv = File(app.activity().cacheDir, "three.csv")
            csv.writeText("1;tv;power;00FF807F;0;false\n2;tv;mute;00FF40BF;1;false;NEC;Red;3\nbroken line\n")
            app.importFile(Uri.fromFile(csv))
            assertEquals("Success: 2; Failed: 1", ShadowToast.getTextOfLatestToast())
            val imported = codes()
            assertEquals(setOf("power", "mute"), imported.map { it.commandLabel }.toSet())
            // A file that can no longer be opened leaves the import at its start, without a crash.
            app.importFile(Uri.fromFile(File(app.activity().cacheDir, "gone.csv")), until = "Import started")
            idle()
            assertEquals("Import started", ShadowToast.getTextOfLatestToast())
            assertEquals(imported, codes())

            app.click(R.string.pk_export_csv)
            idleUntil { shadowOf(app.activity()).peekNextStartedActivity() != null }
            val share = chosen(app)
            assertEquals(Intent.ACTION_SEND, share.action)
            runBlocking { RcRepository.irCodeDAO.getAll().forEach { RcRepository.irCodeDAO.deleteIrCode(it) } }
            ShadowToast.reset()
            app.importFile(share.getParcelableExtra(Intent.EXTRA_STREAM)!!)
            assertEquals(imported, codes())
        }
    }

    private fun chosen(app: ActivityScenario<MainActivity>): Intent {
        val chooser = shadowOf(app.activity()).nextStartedActivity!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun eachActionItemStartsTheIntentItNames() {
        settings().use { app ->
            app.click(R.string.pk_send_feedback)
            val mail = chosen(app)
            assertEquals(Intent.ACTION_SENDTO, mail.action)
            assertEquals("support@ircodefinder.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
            assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("HasIrEmitter: true"))

            app.click(R.string.pk_about_app)
            assertEquals(Uri.parse("market://details?id=ru.mineza.ircodefinder"), shadowOf(app.activity()).nextStartedActivity.data)
            app.click(R.string.pk_open_help_page)
            assertEquals(Uri.parse(app.activity().getString(R.string.help_url)), shadowOf(app.activity()).nextStartedActivity.data)
            app.click(R.string.pk_action_buy_rc)
            app.nextStarted(BuyRcActivity::class.java)
            app.click(R.string.pk_support_author)
            app.nextStarted(BillingActivity::class.java)

            app.click(R.string.pk_open_thanks_list)
            val thanks = Robolectric.buildActivity(ThanksActivity::class.java, app.nextStarted(ThanksActivity::class.java)).setup()
            idle()
            compose.onNodeWithText("Marco Bianchi", substring = true).assertExists()
            compose.onNodeWithText(thanks.get().getString(android.R.string.ok)).performClick()
            assertTrue(thanks.get().isFinishing)
        }
    }
}
