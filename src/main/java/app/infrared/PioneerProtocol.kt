/*
 * Encodes eight hex digits at 40 kHz as two back-to-back frames. Each byte is followed by invert()
 * of its eight bits; the first two bytes with their partners fill one 32-bit frame and the last
 * two fill the other. Each frame has an 8350/4200 header, 538 marks, a closing mark and a fixed
 * 26300 gap rather than padding to a frame total. getTimings, getRepeatTimings and the
 * getToggledTimings default all return the same 136 entries.
 */
package app.infrared

import result.Result
import app.util.invert

class PioneerProtocol(
    private val hexcode: String,
) : IrProtocol {

    /**
     * The initial send is identical to the repeat.
     */
    override fun getTimings(): IntArray = getRepeatTimings()

    /**
     * Each call rebuilds bin and both frames from hexcode; nothing is cached between calls.
     */
    override fun getRepeatTimings(): IntArray {
        // each byte is followed by its complement, 64 bits in total
        val bin = buildString {
            // The substring offsets need all eight hex digits; each pair pads to 8 bits before its
            // complement is appended.
            append(hexcode.substring(0, 2).toLong(16).toString(2).padStart(8, padChar = '0').let { it + it.invert() })
            append(hexcode.substring(2, 4).toLong(16).toString(2).padStart(8, padChar = '0').let { it + it.invert() })
            append(hexcode.substring(4, 6).toLong(16).toString(2).padStart(8, padChar = '0').let { it + it.invert() })
            append(hexcode.substring(6, 8).toLong(16).toString(2).padStart(8, padChar = '0').let { it + it.invert() })
        }
        // Bits 0-31 (first two bytes with their complements) and 32-63 (last two) each become one
        // frame with its own header and 26300 gap: 68 entries each, 136 in total.
        return listOf(
            buildList {
                // Both frames start with the same 8350/4200 header and differ only in the bit
                // slice they carry.
                add(8350)
                add(4200)
                addAll(
                    bin.substring(0, 32)
                        .flatMap {
                            // Per bit: 538, then 538 for 0 or 1614 for 1.
                            listOf(
                                538,
                                if (it == '0') 538 else 1614,
                            )
                        }.toList(),
                )
                // The 538 mark closes the 32nd bit's space and 26300 follows as a fixed gap, so
                // frame length varies with the bits: all zeros give 73820 per frame and all ones
                // give 108252.
                add(538)
                add(26300)
            },
            buildList {
                add(8350)
                add(4200)
                addAll(
                    bin.substring(32, 64)
                        .flatMap {
                            listOf(
                                538,
                                if (it == '0') 538 else 1614,
                            )
                        }.toList(),
                )
                add(538)
                add(26300)
            },
        )
            .flatten()
            .toIntArray()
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

    override fun getFrequency(): Int = 40_000
}
