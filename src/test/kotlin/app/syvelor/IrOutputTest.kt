/*
 * Checks the three outputs IrServiceImpl can send through: the phone's emitter, audio over a wired
 * headset, and a SymeRel hub found on the network. The output is chosen by the IR type preference
 * and IrController.initDriver. A fourth test covers the fallback screen shown when no emitter
 * exists. Every test encodes the same NEC2 code and passes its frequency and timings to transmit.
 * The emitter case relies on ShadowIrEmitter; the others use Robolectric's audio and connectivity
 * shadows or a local hub.
 */
package app.syvelor

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import ircode.IrCode
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioTrack
import ru.mineza.ircodefinder.R
import ru.mineza.ircodefindernec.App
import ru.mineza.ircodefindernec.main.NotFoundIrServiceActivity
import ru.mineza.ircodefindernec.resetAppSingletons
import symerel.hub.SymeRelHub

@RunWith(RobolectricTestRunner::class)
class IrOutputTest {

    private val app: App = ApplicationProvider.getApplicationContext()
    /**
     * The protocol's frequency and timings are the reference that every output is compared with.
     */
    private val nec = IrCode(hexcode = "00FF807F", protocolName = "NEC2").createProtocol()

    @After
    fun reset() = resetAppSingletons()

    /**
     * The preference is committed synchronously, then initDriver re-reads it, so the driver has
     * switched before the test transmits.
     */
    private fun chooseOutput(irType: String) {
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pk_ir_type), irType).commit()
        IrController.instance!!.initDriver()
    }

    @Test
    @Config(shadows = [ShadowIrEmitter::class])
    fun builtInEmitterGetsTheEncodersFrequencyAndPattern() = runBlocking {
        ShadowIrEmitter.sent.clear()
        chooseOutput("0")
        assertTrue(IrServiceImpl.isReady())
        IrServiceImpl.transmit(nec.getFrequency(), nec.getTimings())
        // This fixed frequency pins what the NEC2 encoder reports for this code.
        assertEquals(38222, ShadowIrEmitter.sent.single().first)
        assertArrayEquals(nec.getTimings(), ShadowIrEmitter.sent.single().second)
    }

    @Test
    fun audioJackPlaysPcmAsLongAsThePattern() = runBlocking {
        @Suppress("DEPRECATION")
        (app.getSystemService(Context.AUDIO_SERVICE) as AudioManager).isWiredHeadsetOn = true
        var written = 0
        // Adds up the bytes the audio track receives across all writes.
        val listener = ShadowAudioTrack.OnAudioDataWrittenListener { _, data, _ -> written += data.size }
        ShadowAudioTrack.addAudioDataListener(listener)
        chooseOutput("1")
        assertTrue(IrServiceImpl.isReady())
        IrServiceImpl.transmit(nec.getFrequency(), nec.getTimings())
        ShadowAudioTrack.removeAudioDataListener(listener)
        // 107904 µs at 48000 stereo 16-bit samples a second
        val expected = 107904 * 48000L / 1_000_000 * 4
        assertTrue("$written bytes", Math.abs(written - expected) < expected / 100)

        // unplugging the jack takes the output away
        app.sendBroadcast(Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(IrServiceImpl.isReady())
    }

    @Test
    fun symeRelHubIsFoundOnTheActiveNetworkAndGetsThePulses() {
        // The hub listens on the loopback address, and use closes it when the block ends.
        SymeRelHub("127.0.0.1").use { hub ->
            val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val link = LinkProperties().apply { addLinkAddress(LinkAddress("127.0.0.1/8")) }
            // Giving the active network a loopback link address places the hub's address on the
            // network that is searched.
            shadowOf(connectivity).setLinkProperties(connectivity.activeNetwork, link)
            chooseOutput("2")
            // Discovery runs in the background, so this loop pumps the main looper for up to ten
            // seconds until the driver reports ready.
            val end = System.currentTimeMillis() + 10_000
            while (!IrServiceImpl.isReady() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertTrue(IrServiceImpl.isReady())
            assertEquals(SymeRelHub.IDENTITY, SyveLorDefaults.address)
            runBlocking { IrServiceImpl.transmit(nec.getFrequency(), nec.getTimings()) }
            // The hub receives the timings once, as a single comma-separated line.
            assertEquals(nec.getTimings().joinToString(","), hub.received().single())
            assertTrue(hub.received().single().startsWith("9000,4500,562,562,"))
        }
    }

    @Test
    fun withoutAnEmitterTheNotFoundScreenOpens() {
        // Without ShadowIrEmitter in the config, choosing the built-in emitter leaves the service
        // not ready and opens the not-found screen.
        chooseOutput("0")
        assertFalse(IrServiceImpl.isReady())
        val started = shadowOf(app).nextStartedActivity
        assertEquals(NotFoundIrServiceActivity::class.java.name, started.component!!.className)
        // The screen is started from outside an activity, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
