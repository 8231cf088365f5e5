/*
 * Checks PrefHelper against values written straight into its prefs: when premium is granted, the
 * defaults and parsing of orientation and vibration time, and that the installation id persists.
 * Every write uses commit, so the value is stored before the helper reads it.
 */
package app.utils

import android.content.pm.ActivityInfo
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrefHelperTest {

    private val helper = PrefHelper(ApplicationProvider.getApplicationContext())

    @Test
    fun premiumNeedsAPurchaseOrAnActivationKey() {
        assertFalse(helper.isPremium())
        // An empty activation key does not count as a key.
        helper.prefs.edit().putString("PREF_ACTIVATION_KEY", "").commit()
        assertFalse(helper.isPremium())
        helper.prefs.edit().putBoolean("PREF_PREMIUM", true).commit()
        assertTrue(helper.isPremium())
        // A non-empty key grants premium even when the purchase flag is false.
        helper.prefs.edit().putBoolean("PREF_PREMIUM", false).putString("PREF_ACTIVATION_KEY", "key").commit()
        assertTrue(helper.isPremium())
    }

    @Test
    fun storedSettingsAreReadUnderTheirKeys() {
        // With nothing stored, orientation defaults to portrait and vibration time to 40.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, helper.getScreenOrientation())
        assertEquals(40L, helper.getVibrationTime())
        // Both settings are stored as strings. "3" comes back as FULL_SENSOR, whose platform value
        // is not 3, so the helper maps the stored choice rather than passing it through.
        helper.prefs.edit().putString("pk_screen_orientation", "3").putString("pk_vibration_time", "75").commit()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, helper.getScreenOrientation())
        assertEquals(75L, helper.getVibrationTime())
        // the installation id is made once and kept
        assertEquals(helper.getInstallationId(), PrefHelper(ApplicationProvider.getApplicationContext()).getInstallationId())
    }
}
