/*
 * Checks the buttons of the Compose screen in NotFoundIrServiceActivity. The buy button starts
 * BuyRcActivity, the help link opens the help address, and close finishes the activity. The rule
 * creates the activity before the test. Each click is checked through the shadow's
 * nextStartedActivity, which removes the intent it returns, so each check sees the next one.
 */
package ru.mineza.ircodefindernec.main

import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.mineza.ircodefinder.R
import ru.mineza.ircodefindernec.resetAppSingletons

@RunWith(RobolectricTestRunner::class)
class NotFoundIrServiceActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<NotFoundIrServiceActivity>()

    @After
    fun reset() = resetAppSingletons()

    @Test
    fun buttonsOpenTheShopAndTheHelpPageAndClose() {
        val activity = rule.activity
        rule.onNodeWithText(activity.getString(R.string.ir_not_found_visit_help)).assertExists()

        rule.onNodeWithText(activity.getString(R.string.buy_ir_remote)).performClick()
        assertEquals(BuyRcActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        val helpUrl = activity.getString(R.string.help_url)
        // The help control is found by its text, which is the help address itself. The started
        // intent's data string must equal that text.
        rule.onNodeWithText(helpUrl).performClick()
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(helpUrl, view.dataString)

        rule.onNodeWithText(activity.getString(R.string.close)).performClick()
        // Close only asks the activity to finish, so isFinishing is checked rather than a
        // destroyed state.
        assertTrue(activity.isFinishing)
    }
}
