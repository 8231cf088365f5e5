/*
 * Replaces ConsumerIrManager in tests that list it in their Config shadows, so a built-in emitter
 * exists and records each transmit instead of sending it. The record lives in the companion object
 * and is shared by every test in the process, so tests clear it before they send.
 */
package app.syvelor

import android.content.Context
import android.hardware.ConsumerIrManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The phone's IR emitter: present, and keeps what it was asked to send. */
@Implements(ConsumerIrManager::class)
class ShadowIrEmitter {
    /** Stands in for the lookup of the emitter's system service, which Robolectric does not publish. */
    @Implementation
    protected fun __constructor__(context: Context) {
    }

    /**
     * Always reports an emitter, so the built-in output can become ready.
     */
    @Implementation
    fun hasIrEmitter(): Boolean = true

    @Implementation
    fun transmit(carrierFrequency: Int, pattern: IntArray) {
        // Stores the array as passed, so tests compare it directly with the encoder's timings.
        sent.add(carrierFrequency to pattern)
    }

    companion object {
        val sent = mutableListOf<Pair<Int, IntArray>>()
    }
}
