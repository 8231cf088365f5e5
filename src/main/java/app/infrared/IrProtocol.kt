package app.infrared

import result.Result

/**
 * What every encoder gives for one stored code: the carrier frequency in Hz and the mark/space
 * timings in microseconds of the first frame, the repeat frame and the frame with the toggle bit
 * flipped. Each encoder overrides the members of its own family; the others follow from them.
 */
interface IrProtocol {
    fun getFrequency(): Int = carrierFrequency

    val carrierFrequency: Int
        get() = getFrequency()

    fun getTimings(): IntArray = buildPulses()

    fun getRepeatTimings(): IntArray = getTimings()

    fun getToggledTimings(): IntArray = getTimings()

    val pulses: IntArray
        get() = buildPulses()

    fun buildPulses(): IntArray = getTimings()

    fun validate(): Result<Boolean>
}
