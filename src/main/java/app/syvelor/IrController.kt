/*
 * Builds an IrDriver for the output type that irTypeAction reports and holds it in a Lazy, so the
 * first read of driver creates it and initDriver replaces it. An audio-jack driver registers a
 * broadcast receiver, which initDriver unregisters before the swap. A SymeRel driver starts a
 * network search that sets its sender later. IrServiceImpl reaches the controller through
 * instance.
 */
package app.syvelor

import android.content.Context
import android.content.IntentFilter
import android.hardware.ConsumerIrManager
import android.hardware.usb.UsbManager
import android.media.AudioManager
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import app.events.ExternalUsbAnalyticsAction
import app.events.IrNotFoundAction
import app.events.IrTypeAction
import ru.mineza.irservice.IrType
import symerel.SearchResult
import symerel.SymeRelInfo
import symerel.SymeRelSearchLoop
import symerel.SymeRelSender

/**
 * Picks the IR output from the IR-type preference and keeps it in driver. When the chosen output
 * is not there, irNotFoundAction is called.
 */
class IrController(
    private val context: Context,
    private val irNotFoundAction: IrNotFoundAction,
    private val irTypeAction: IrTypeAction,
    private val externalUsbAnalyticsAction: ExternalUsbAnalyticsAction,
) {
    /**
     * If driver is read before initDriver runs, the driver is built, but USB devices are not
     * reported and irNotFoundAction is not called.
     */
    var driver: Lazy<IrDriver> = lazy { createDriver(irTypeAction()) }
        private set

    /**
     * Drops the current driver, with its receiver, and starts the one the preference names now.
     */
    fun initDriver() {
        // A Lazy that was never read is dropped without being built, because it cannot hold a
        // receiver yet.
        if (driver.isInitialized()) {
            val old = driver.value
            try {
                old.context.unregisterReceiver(old.receiver)
            } catch (e: IllegalArgumentException) {
                // only the audio jack registers its receiver
            }
        }
        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager?
        externalUsbAnalyticsAction(usbManager?.deviceList?.keys?.joinToString().orEmpty())
        val next = createDriver(irTypeAction())
        driver = lazyOf(next)
        // SymeRel is skipped because its sender arrives later; searchHub reports a failure itself.
        if (next.type != IrType.SYMEREL && !next.isReady()) irNotFoundAction()
    }

    private fun createDriver(type: IrType): IrDriver = when (type) {
        IrType.BUILT_IN -> IrDriver(context, type) {}.apply {
            val manager = context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (manager != null && manager.hasIrEmitter()) sender = BuiltInIrSender(manager)
        }

        IrType.AUDIO_JACK -> {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // lateinit lets the broadcast lambda refer to the driver it is passed into.
            lateinit var jack: IrDriver
            jack = IrDriver(context, type) { intent ->
                jack.sender = if (intent.getIntExtra("state", 0) == 1) AudioJackIrSender() else null
            }
            @Suppress("DEPRECATION")
            if (audioManager.isWiredHeadsetOn) jack.sender = AudioJackIrSender()
            context.registerReceiver(jack.receiver, IntentFilter(AudioManager.ACTION_HEADSET_PLUG))
            jack
        }

        IrType.SYMEREL -> {
            IrDriver(context, type) {}.also { searchHub(it) }
        }
    }

    /**
     * Looks for the hub on the active network; the sender is set when it answers, and the search
     * reports the hub not found when it gives up.
     */
    private fun searchHub(hub: IrDriver) {
        // The builder runs the search only while the LiveData is observed. observeForever starts
        // it at once and must be called on the main thread.
        val search = liveData { with(SymeRelSearchLoop(context)) { invoke() } }
        search.observeForever(object : Observer<SearchResult<SymeRelInfo>> {
            override fun onChanged(value: SearchResult<SymeRelInfo>) {
                when (value) {
                    is SearchResult.Success -> {
                        SyveLorDefaults.address = value.data.macAddress
                        hub.sender = SymeRelSender(value.data.ipAddress)
                        // The observer removes itself after the first Success or Error, so no
                        // later result reaches it.
                        search.removeObserver(this)
                    }
                    is SearchResult.Error -> {
                        search.removeObserver(this)
                        irNotFoundAction()
                    }
                    SearchResult.Loading -> {}
                }
            }
        })
    }

    companion object {
        var instance: IrController? = null
    }
}
