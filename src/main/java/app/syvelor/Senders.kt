/*
 * Provides two IrSender outputs. One hands the pattern to the platform IR emitter. The other turns
 * it into PCM with ToneGenerator and plays it once through a static AudioTrack on the IO
 * dispatcher.
 */
package app.syvelor

import android.hardware.ConsumerIrManager
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import audio.tone.ToneGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** The phone's built-in IR emitter. */
class BuiltInIrSender(private val manager: ConsumerIrManager) : IrSender {
    override suspend fun sendIr(frequency: Int, pulses: IntArray) {
        manager.transmit(frequency, pulses)
    }
}

/**
 * An IR LED on the audio jack: the pattern is played as a tone at half the carrier on both
 * channels, the right one inverted, at 48000 samples per second.
 */
class AudioJackIrSender : IrSender {
    override suspend fun sendIr(frequency: Int, pulses: IntArray) = withContext(Dispatchers.IO) {
        val pcm = ToneGenerator(frequency, pulses, 2).pcm
        // In static mode the buffer is sized for the whole pattern, and the whole pattern is
        // written before play.
        val track = AudioTrack.Builder()
            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
            .setAudioFormat(
                AudioFormat.Builder()
                    .setSampleRate(48000)
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_STEREO)
                    .build()
            )
            .setTransferMode(AudioTrack.MODE_STATIC)
            .setBufferSizeInBytes(pcm.size)
            .build()
        try {
            track.write(pcm, 0, pcm.size)
            track.play()
            // the track plays for as long as the pattern lasts
            delay(pulses.sum() / 1000L)
        } finally {
            // This also runs when the coroutine is cancelled during the delay, so the track is
            // always released.
            track.release()
        }
    }
}
