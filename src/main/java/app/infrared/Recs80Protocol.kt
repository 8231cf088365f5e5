/*
 * Encodes three hex digits at 38000 Hz into an 11-bit frame of 158 marks with 7426 or 4898 spaces,
 * a closing mark and a fixed 45000 gap. The toggle bit lives in the companion object, shared by
 * all instances and kept apart from Recs80LProtocol's. getToggledTimings flips it before building,
 * while getTimings and the getRepeatTimings default send its current value.
 */
package app.infrared

import result.Result

class Recs80Protocol(private val hexCode: String) : IrProtocol {

    companion object {
        /**
         * Shared by every Recs80Protocol instance; getToggledTimings flips it before building,
         * so the first toggled frame carries a 1.
         */
        var toggleBit = false
        private val oneSymbol = listOf(158, 7426)
        private val zeroSymbol = listOf(158, 4898)
    }

    override fun getTimings(): IntArray {
        // padStart(4) pads with spaces, and the later check only looks for '1', so a space counts
        // as a 0 bit.
        val deviceAddrHighFixedSegment = hexCode[0].toString().toLong(16).toString(2).padStart(4).take(3)
        val deviceAddrHighSwitchSegment = if (toggleBit) "1" else "0"
        val deviceAddrHighSegment = hexCode[0].toString().toLong(16).toString(2).padStart(4).takeLast(1)
        val deviceAddrLowSegment = hexCode[1].toString().toLong(16).toString(2).padStart(4)
        val commandSegment =
            hexCode[2].toString().toLong(16).toString(2).padStart(4).take(1)
        // 11 bits: a fixed 1, the toggle bit, the top 3 and then the low bit of the first
        // character, all 4 of the second, and the top bit of the third.
        val binStr = "1" +
                deviceAddrHighSwitchSegment +
                deviceAddrHighFixedSegment +
                deviceAddrHighSegment +
                deviceAddrLowSegment +
                commandSegment
        val timingsMutList = mutableListOf<Int>()
        // For example, "A5F" with the bit clear gives "101010 1011": A adds 101 and 0, 5 adds "
        // 101", and F adds its top bit 1.
        binStr.forEach {
            timingsMutList.addAll(
                if (it == '1') {
                    oneSymbol
                } else zeroSymbol
            )
        }
        // A closing 158 pulse and a fixed 45000 gap, not padded to a frame total, giving 24
        // entries.
        timingsMutList.add(158)
        // Unlike the padded gap in Recs80LProtocol, this frame's length depends on its bits: "A5F"
        // with the bit clear spans 115942 in all.
        timingsMutList.add(45000)
        return timingsMutList.toIntArray()
    }

    override fun getToggledTimings(): IntArray {
        toggleBit = !toggleBit
        return getTimings()
    }

    override fun validate(): Result<Boolean> {
        if (this.hexCode.length != 3) {
            return Result.Failure(Exception("hexcode length != 3"))
        }
        val hexSys = "0123456789ABCDEF".toCharArray()
        for (char in this.hexCode) {
            if (!hexSys.contains(char.uppercaseChar())) {
                return Result.Failure(Exception("character \"$char\" is missing in hexadecimal system"))
            }
        }
        return Result.Success(true)
    }

    override fun getFrequency() = 38000

}
