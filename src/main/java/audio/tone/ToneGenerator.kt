/*
 * Builds 16-bit little-endian PCM at a fixed 48000 samples per second from a pattern of tone and
 * silence durations in microseconds. The constructor feeds each pattern entry through
 * appendDuration once, which grows pcm sample by sample. shortToBytes turns each sample into two
 * bytes. With two channels, every frame holds the sine followed by its inverse.
 */
package audio.tone

import java.nio.ByteBuffer
import kotlin.math.sin

class ToneGenerator(
    carrierFrequency: Int,
    pattern: IntArray,
    private val channels: Short) {

    /**
     * Scratch buffer reused by every shortToBytes call; its bytes are copied out before being
     * returned.
     */
    private val buffer : ByteBuffer = ByteBuffer.allocate(2)
    private val twoPi: Double = 6.2831854
    private val pi: Double = 3.1415927

    /**
     * Reset to 0 at the start of each tone, so every tone begins at zero crossing.
     */
    private var phase: Double = 0.0

    var pcm : ByteArray = ByteArray(0)
        private set

    /**
     * Example: carrierFrequency 38000 gives 19000 Hz, and a phaseStep of about 2.487 rad at the fixed
     * 48000 samples per second.
     */
    private val frequency : Int = carrierFrequency/2
    private val phaseStep = (twoPi * frequency / 48000)



    /**
     * Pattern [500, 250] appends a 500 us tone and then 250 us of silence.
     */
    init {
        for(i in pattern.indices){
            when(i % 2 == 0){
                true -> appendDuration(pattern[i]) // even entries are tone durations
                else -> appendDuration(-pattern[i]) // odd entries are silence durations
            }
        }
    }

    /**
     * Positive values append tone and negative values append silence; zero appends nothing. Tone
     * length is counted in half cycles: 1000 us at 19000 Hz gives 1000*19000/500000 = 38 half
     * cycles, emitted as 19 full cycles. Both tone loops are do-while, so a positive value always
     * emits at least one cycle, even when the count rounds to 0.
     */
    fun appendDuration(uSDelta: Int){
        if(uSDelta > 0){
            // counted in half cycles
            val iterations = uSDelta * frequency / 500000L
            phase = 0.0
            var i = 0L
            do {
                // an odd count ends on a half cycle
                val phaseLimit = if (i + 1L == iterations) pi else twoPi
                do {
                    val lSample : Double = sin(phase) * 32000
                    // Shifted by pi, the second channel carries the inverted waveform.
                    val rSample : Double = sin(phase + pi) * 32000
                    val lShort : Short = lSample.toInt().toShort()
                    val rShort : Short = rSample.toInt().toShort()
                    val lBytes : ByteArray = shortToBytes(lShort)
                    val rBytes : ByteArray = shortToBytes(rShort)
                    pcm += lBytes
                    if(channels.toInt() == 2)
                        pcm += rBytes
                    phase += phaseStep
                } while (phase < phaseLimit)
                // Subtracting a full period keeps the overshoot past phaseLimit, so the next cycle
                // continues without a phase jump.
                phase -= twoPi
                // Each pass emits one full cycle, which is two half cycles.
                i++
                i++
            } while (i < iterations)
        }
        if(uSDelta < 0){
            // One sample per frame: 500 us gives 500*48000/1000000 = 24 silent frames.
            val iterations = (-uSDelta).toLong() * 48000 / 1000000L
            var i = 0L
            while(i < iterations){
                val bytes: ByteArray = shortToBytes(0)
                pcm += bytes
                if(channels.toInt() == 2)
                    pcm += shortToBytes(0)
                i++
            }
        }
    }

    /**
     * ByteBuffer writes big-endian by default, so reversing the two bytes yields little-endian:
     * 0x1234 becomes [0x34, 0x12].
     */
    fun shortToBytes(value: Short) : ByteArray{
        buffer.clear()
        buffer.putShort(value)
        val bytes = buffer.array()
        var byteRev: ByteArray = bytes
        if(bytes.isNotEmpty()){
            val bytelen = bytes.size
            val lastByteIndex = bytelen - 1
            val byteFlip = ByteArray(bytelen)
            for (i in 0..lastByteIndex) {
                byteFlip[lastByteIndex - i] = bytes[i]
            }
            byteRev = byteFlip
        }
        return  byteRev
    }

}
