/*
 * Encodes seven hex digits at 38000 Hz as 36 bits: two bytes, one nibble, a byte, and that byte's
 * bitwise inverse. They follow a 4500/4500 header in two parts split by a 500/4500 separator, and
 * end in a 500 mark and a 59000 gap, 78 entries in all. The class overrides buildPulses and
 * carrierFrequency, so the interface defaults route getTimings, getRepeatTimings,
 * getToggledTimings and getFrequency to them.
 */
package app.infrared

import result.Result

class Samsung36Protocol(
    val hexCode: String
): IrProtocol {
    override fun buildPulses(): IntArray {
        // Digits 0-1, 2-3, the single digit 4 and 5-6 give 8, 8, 4 and 8 bits; hexCode needs at
        // least seven characters or substring throws.
        val byte1: String = hexCode.substring(0, 2).toLong(16).toString(2).padStart(8, '0')
        val byte2: String = hexCode.substring(2, 4).toLong(16).toString(2).padStart(8, '0')
        // The fifth digit alone pads to 4 bits rather than 8, which is why the total is 36 rather
        // than 40.
        val byte3: String =
            hexCode.substring(4, 5).toLong(16).toString(2).padStart(4, '0')
        // For example, digits "0F" give byte4 "00001111" and controlByte "11110000".
        val byte4: String = hexCode.substring(5, 7).toLong(16).toString(2).padStart(8, '0')
        // bitwise inverse of byte4
        val controlByte = byte4.fold("") { acc, c: Char ->
            acc + (if (c == '0') '1' else '0')
        }
        // take(16) is exactly byte1 and byte2; takeLast(20) is byte3, byte4 and controlByte.
        val fullCode = byte1 + byte2 + byte3 + byte4 + controlByte //length = 36
        val temp: MutableList<Int> = mutableListOf(4500, 4500)
        // The 36 bits go out as 16, then a 500/4500 separator, then the other 20; each bit is a
        // 500 mark plus a 500 (zero) or 1500 (one) space.
        fullCode.take(16).forEach { bit: Char ->
            if (bit == '0') {
                temp.add(500)
                temp.add(500)
            } else {
                temp.add(500)
                temp.add(1500)
            }
        }
        temp.add(500)
        temp.add(4500)
        fullCode.takeLast(20).forEach { bit: Char ->
            if (bit == '0') {
                temp.add(500)
                temp.add(500)
            } else {
                temp.add(500)
                temp.add(1500)
            }
        }
        temp.add(500)
        // The 500 mark closes the last bit, then a 59000 gap.
        temp.add(59000)
        return temp.toIntArray()
    }

    override fun validate(): Result<Boolean> {
        if (hexCode.length != 7) {
            return Result.Failure(
                Exception("hexcode length != 7")
            )
        } else {
            val referenceSystem: CharArray = "0123456789ABCDEF".toCharArray()
            for (it in hexCode) {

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

    override val pulses: IntArray
        get() = this.buildPulses()

    /**
     * Overriding the property is enough, because getFrequency's default returns carrierFrequency.
     */
    override val carrierFrequency = 38000
}
