/*
 * Covers the two ways to get premium, a store purchase and an activation key, plus the shop
 * button. The billing screen is reached from the Search tab's button on the launched app, then
 * built by Robolectric with the started intent. Its Compose content is found through an empty
 * compose rule. Premium state is read through PrefHelper.instance, which App sets up anew for each
 * test after resetAppSingletons.
 */
package ru.mineza.ircodefindernec.billing

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.utils.PrefHelper
import billing.StoreBilling
import cloud.CatalogueServer
import java.nio.file.Path
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.mineza.ircodefinder.R
import ru.mineza.ircodefindernec.activity
import ru.mineza.ircodefindernec.billing.by_gms.BillingActivity
import ru.mineza.ircodefindernec.billing.by_key.ActivationKeyActivity
import ru.mineza.ircodefindernec.idle
import ru.mineza.ircodefindernec.idleUntil
import ru.mineza.ircodefindernec.launchApp
import ru.mineza.ircodefindernec.main.BuyRcActivity
import ru.mineza.ircodefindernec.nextStarted
import ru.mineza.ircodefindernec.resetAppSingletons

@RunWith(RobolectricTestRunner::class)
class BillingTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun reset() = resetAppSingletons()

    /**
     * A getter, so each read takes the instance belonging to the current test's App.
     */
    private val prefs get() = PrefHelper.instance!!

    /** The billing screen, opened from the Search tab's "Buy the full version". */
    private fun openBilling(): BillingActivity {
        val app = launchApp()
        // The app's first screen holds the button that opens billing.
        app.activity().findViewById<android.view.View>(R.id.openBillingBtn)!!.performClick()
        return Robolectric.buildActivity(BillingActivity::class.java, app.nextStarted(BillingActivity::class.java)).setup().get()
            .also { idle() }
    }

    /**
     * Labels are read from resources, so the tests follow the strings file.
     */
    private fun text(id: Int) = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>().getString(id)

    @Test
    fun aPurchaseCountsOnlyWhenTheStoreAnswersPaid() {
        val billing = openBilling()
        // The store has not reported the purchase as paid, so the first click grants nothing.
        compose.onNode(hasText(text(R.string.billing_buy)) and hasClickAction()).performClick()
        assertFalse(prefs.isPremium())
        assertEquals(text(R.string.billing_not_purchased), ShadowToast.getTextOfLatestToast())

        // From here the store answers paid for the full version, so the same click grants premium
        // and closes the screen.
        StoreBilling.setPaidForTest(BillingActivity.FULL_VERSION)
        compose.onNode(hasText(text(R.string.billing_buy)) and hasClickAction()).performClick()
        assertTrue(prefs.isPremium())
        assertTrue(billing.isFinishing)
    }

    @Test
    fun aKeyIsRefusedByTheLicenceServiceAndNothingIsStored() {
        // Port 0 lets the server take a free port, and the base URL preference points the app at
        // it before the screen opens.
        CatalogueServer(0, Path.of("stubs/cloud/catalogue.csv")).use { server ->
            prefs.prefs.edit().putString("PREF_CLOUD_BASE_URL", "http://127.0.0.1:${server.port()}/").commit()
            val billing = openBilling()
            compose.onNode(hasText(text(R.string.activate_key)) and hasClickAction()).performClick()
            val keyScreen = Robolectric.buildActivity(ActivationKeyActivity::class.java, shadowOf(billing).nextStartedActivity).setup().get()
            idle()
            // The button shows its label in upper case.
            val activate = compose.onNode(hasText(text(R.string.activate).uppercase()) and hasClickAction())
            // The button stays disabled while no key has been typed.
            activate.assertIsNotEnabled()

            compose.onNode(hasSetTextAction()).performTextInput("AAAA-BBBB")
            activate.performClick()
            // The server refuses the key and the screen shows the refusal; the wait lasts up to
            // five seconds.
            idleUntil { compose.onAllNodes(hasText("The key AAAA-BBBB is not valid")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasText("The key AAAA-BBBB is not valid")).assertExists()
            // A refused key is not stored, and the screen stays open for another try.
            assertEquals("", prefs.prefs.getString("PREF_ACTIVATION_KEY", ""))
            assertFalse(prefs.isPremium())
            assertFalse(keyScreen.isFinishing)
        }
    }

    @Test
    fun theShopButtonOpensTheShop() {
        // The shop screen is built directly, without launching the app.
        val shop = Robolectric.buildActivity(BuyRcActivity::class.java).setup().get()
        idle()
        compose.onNode(hasText(text(R.string.buy_ir_remote)) and hasClickAction()).performClick()
        val view = shadowOf(shop).nextStartedActivity
        // The button opens a view intent for the shop's web address, which is checked by its host.
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("remote-shop.example", view.data!!.host)
    }
}
