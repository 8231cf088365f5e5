/*
 * The defaults resolve through members defined in terms of each other: getFrequency with
 * carrierFrequency, and getTimings with buildPulses and pulses. Overriding one member of such a
 * group answers for the whole group.
 */
package app.infrared

import result.Result

/**
 * What every encoder gives for one stored code: the carrier frequency in Hz and mark/space timings
 * in microseconds. getTimings is the frame sent again while a key is held, getRepeatTimings the
 * full frame, and getToggledTimings the frame that starts a new key press (toggle protocols flip
 * their toggle bit for it). Each encoder overrides the members of its own family; the others
 * follow from them.
 */
interface IrProtocol {
    fun getFrequency(): Int = carrierFrequency

    val carrierFrequency: Int
        get() = getFrequency()

    fun getTimings(): IntArray = buildPulses()

    fun getRepeatTimings(): IntArray = getTimings()

    fun getToggledTimings(): IntArray = getRepeatTimings()

    val pulses: IntArray
        get() = buildPulses()

    fun buildPulses(): IntArray = getTimings()

    /**
     * validate reports a bad code as Result.Failure instead of throwing.
     */
    fun validate(): Result<Boolean>
}
