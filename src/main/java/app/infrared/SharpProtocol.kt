/*
 * Encodes four hex digits at 38000 Hz as two 13-bit halves. The first half carries the 5-bit
 * address and 8-bit command; the second carries the address and command.invert(). Each half is
 * followed by its own two-bit trailer, a 280 mark and a 154000 gap. buildPulses runs validate
 * itself on every call, and the overridden pulses and carrierFrequency feed the interface
 * defaults, so all timing calls return this frame.
 */
package app.infrared

import android.util.Log
import result.Result
import app.util.invert

class SharpProtocol(
    val hexCode: String
) : IrProtocol {
    override fun buildPulses(): IntArray {
        val validation = validate()
        // A failed validation is logged, not returned to the caller; the all-zero code is sent.
        val fullCode = if (validation is Result.Failure) {
            // The 26 zeros still pass through both halves and both trailers, so the result keeps
            // the shape 2 × (26 + 4 + 2) = 64 entries.
            Log.e("Sharp", validation.exception.message.toString())
            "0".repeat(26)
        } else {
            // Three full digits plus the top bit of the fourth make 13 bits; "1234" gives
            // "0001001000110".
            val deviceCode: String = hexCode[0].toString().toInt(16).toString(2).padStart(4, '0') +
                    hexCode[1].toString().toInt(16).toString(2).padStart(4, '0') +
                    hexCode[2].toString().toInt(16).toString(2).padStart(4, '0') +
                    hexCode[3].toString().toInt(16).toString(2).padStart(4, '0').take(1)
            // Bits 5 to 12; with "1234" the address is "00010" and the command "01000110".
            val command = deviceCode.substring(5, 13)
            // second frame repeats the address with the inverted command
            deviceCode.substring(0, 5) + command + deviceCode.substring(
                0,
                5
            ) + command.invert()
        }
        // plus returns a new array each time, so temp is reassigned for every bit instead of
        // growing in place.
        var temp: IntArray = intArrayOf()
        // Each 13-bit half gets its own trailer; the two trailers end in opposite bit pairs,
        // one-zero and then zero-one.
        fullCode.substring(0, 13).forEach {
            temp = if (it == '0') {
                temp.plus(zeroBitPulses)
            } else {
                temp.plus(oneBitPulses)
            }

        }
        // The first trailer goes on after bit 13, so the second half starts only after the first
        // half's 154000 gap.
        temp = temp.plus(firstHalfTrailer)
        fullCode.substring(13, 26).forEach {
            temp = if (it == '0') {
                temp.plus(zeroBitPulses)
            } else {
                temp.plus(oneBitPulses)
            }
        }
        return temp.plus(secondHalfTrailer)
    }

    override fun validate(): Result<Boolean> {
        if (hexCode.length != 4) {
            return Result.Failure(Exception("hexcode length != 4"))
        } else {
            val referenceSystem: CharArray = "0123456789ABCDEF".toCharArray()
            for (char in hexCode) {
                if (!referenceSystem.contains(char.uppercaseChar())) {
                    return Result.Failure(Exception("character \"$char\" is missing in hexadecimal system"))
                }
            }
            return Result.Success(true)
        }
    }

    override val pulses: IntArray
        get() = buildPulses()

    override val carrierFrequency = 38000

    companion object {
        /**
         * Both bits share the 280 mark and differ only in the space: 860 for zero and 1720 for
         * one.
         */
        private val zeroBitPulses = intArrayOf(280, 860)
        private val oneBitPulses = intArrayOf(280, 1720)
        /**
         * Each trailer appends two bits, a 280 mark and a 154000 gap, so every half carries 15
         * bits.
         */
        private val firstHalfTrailer = (oneBitPulses.plus(zeroBitPulses)).plus(intArrayOf(280, 154000))
        private val secondHalfTrailer = (zeroBitPulses.plus(oneBitPulses)).plus(intArrayOf(280, 154000))
    }
}
