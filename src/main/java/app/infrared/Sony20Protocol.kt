/*
 * Turns a hex code, five digits by validate's rule, into a 20-bit frame of the same shape as the
 * 15-bit one. It uses a 2400/600 header, 1200/600 for a one, 600/600 for a zero, and a final gap
 * that makes the frame 45000 long. Here no bit is dropped; pulses rebuilds the array on each read,
 * and carrierFrequency is fixed.
 */
package app.infrared

import result.Result

class Sony20Protocol(
    val hexCode: String
) : IrProtocol {
    companion object {
        val headerPulses: List<Int> = listOf(2400, 600)
        val oneBitPulses: List<Int> = listOf(1200, 600)
        val zeroBitPulses: List<Int> = listOf(600, 600)
    }

    override val pulses: IntArray
        get() = this.buildPulses()

    override val carrierFrequency = 40000

    override fun buildPulses(): IntArray {
        // All 20 bits of the five digits are sent, most significant first; "00001" gives nineteen
        // zero bits and then a one.
        val code: String = hexCode.toLong(16).toString(2).padStart(20, '0')
        val temp: MutableList<Int> = mutableListOf()
        temp.addAll(
            headerPulses
        )
        code.forEach { bit: Char ->
            val element = if (bit == '0') {
                zeroBitPulses
            } else {
                oneBitPulses
            }
            temp.addAll(element)
        }
        // the trailing space is replaced by the gap that fills the frame
        temp.removeLast()
        // Pads the frame to 45000 in total. Sums before the gap range from 26400 (all zeros) to
        // 38400 (all ones), so the gap falls between 18600 and 6600.
        temp.add(
            45000 - temp.sum()
        )
        // The array has 42 entries: two for the header and forty for the bits, less the last
        // space, plus the gap.
        return temp.toIntArray()
    }

    /**
     * Only checks; buildPulses does not call it.
     */
    override fun validate(): Result<Boolean> {
        if (hexCode.length != 5) {
            return Result.Failure(
                Exception("hexcode length != 5")
            )
        } else {
            val referenceSystem: CharArray = "0123456789ABCDEF".toCharArray()
            for (it in hexCode) {

                // Lowercase digits pass, because each one is upper-cased before the lookup.
                if (!referenceSystem.contains(it.uppercaseChar())) {
                    return Result.Failure(
                        Exception(
                            "character \"$it\" is missing in hexadecimal system"
                        )
                    )
                }
            }
            return Result.Success(true)
        }
    }
}
