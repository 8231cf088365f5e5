/*
 * Turns a hex code, four digits by validate's rule, into a 15-bit frame. The frame is a 2400/600
 * header, then one mark/space pair per bit with the most significant bit first, and the last space
 * is swapped for a gap that brings the frame to 45000. pulses rebuilds the array on every read.
 */
package app.infrared

import result.Result

class Sony15Protocol(
    val hexCode: String
) : IrProtocol {

    companion object {
        val headerPulses: List<Int> = listOf(2400, 600)
        val oneBitPulses: List<Int> = listOf(1200, 600)
        val zeroBitPulses: List<Int> = listOf(600, 600)
    }

    /**
     * Each read calls buildPulses, so every caller gets a new array and the code is parsed again.
     */
    override val pulses: IntArray
        get() = this.buildPulses()

    override val carrierFrequency: Int
        get() = 40000

    override fun buildPulses(): IntArray {
        // Keeps the top 15 of the 16 bits, so the lowest bit of the last digit is dropped; "8001"
        // gives "100000000000000".
        val code: String = hexCode.toLong(16).toString(2).padStart(16, '0').take(15)
        val temp: MutableList<Int> = mutableListOf()
        temp.addAll(
            headerPulses
        )
        code.forEach { bit: Char ->
            temp.addAll(
                if (bit == '0')
                    zeroBitPulses
                else
                    oneBitPulses
            )
        }
        // the trailing space is replaced by the gap that fills the frame
        temp.removeLast()
        // Pads the frame to 45000 in total; with all zero bits the pulses sum to 20400, leaving a
        // 24600 gap.
        temp.add(45000 - temp.sum())
        // The result has 32 entries: two for the header and thirty for the bits, less the dropped
        // space, plus the gap.
        return temp.toIntArray()
    }

    /**
     * Only checks; buildPulses does not call it.
     */
    override fun validate(): Result<Boolean> {
        if (hexCode.length != 4)
            return Result.Failure(Exception("hexcode length != 4"))
        val referenceSystem: CharArray = "0123456789ABCDEF".toCharArray()
        hexCode.forEach {
            if (!referenceSystem.contains(it.uppercaseChar()))
                return Result.Failure(Exception("character \"$it\" is missing in hexadecimal system"))
        }
        return Result.Success(true)
    }
}
