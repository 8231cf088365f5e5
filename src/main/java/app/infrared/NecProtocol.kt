/*
 * Encodes eight hex digits at 38222 Hz in two shapes. getRepeatTimings builds the full 32-bit
 * frame padded to 107904, and getTimings returns a fixed four-entry sequence. Through the
 * interface defaults, getToggledTimings gives the full frame, so only that path carries the
 * address and command.
 */
package app.infrared

import result.Result

class NecProtocol(
    private val hexcode: String,
) : IrProtocol {

    override fun getTimings(): IntArray {
        // Independent of hexcode; the four values also total 107904, the same length as a full
        // frame.
        return intArrayOf(9000, 2250, 562, 96092)
    }

    override fun getRepeatTimings(): IntArray {
        // padStart never shortens, so only the eight-digit rule in validate keeps this string at
        // 32 bits.
        val bin = hexcode.toLong(16).toString(2).padStart(32, padChar = '0')
        return buildList {
            add(9000)
            add(4500)
            addAll(
                bin.flatMap {
                    listOf(
                        562,
                        if (it == '0') 562 else 1687,
                    )
                }.toList(),
            )
            add(562)
            // Pads the frame to 107904 in total; the gap shrinks as more 1 bits lengthen the data.
            add(107904 - sum())
        }.toIntArray()
    }

    override fun validate(): Result<Boolean> {
        if (hexcode.length != 8) return Result.Failure(Exception("hexcode length != 8"))
        "0123456789ABCDEF".toCharArray().apply {
            hexcode.forEach {
                if (Character.toUpperCase(it) !in this) {
                    return Result.Failure(Exception("character \"$it\" is missing in hexadecimal system"))
                }
            }
        }
        return Result.Success(true)
    }

    override fun getFrequency(): Int = 38222
}
