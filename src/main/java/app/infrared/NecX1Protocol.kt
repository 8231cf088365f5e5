/*
 * Encodes eight hex digits at 38400 Hz. getRepeatTimings, which getToggledTimings also returns
 * through the interface default, carries the 32 bits padded to 107904. It differs from
 * NecProtocol's frame only in its 4500/4500 header and its carrier. getTimings is a fixed
 * six-entry sequence of the same total length, opening with a 4496/4496 pair instead.
 */
package app.infrared

import result.Result

class NecX1Protocol(
    private val hexcode: String,
) : IrProtocol {

    override fun getTimings(): IntArray {
        // Independent of hexcode: the fixed entries sum to 11803, so the final gap is 107904 -
        // 11803 = 96101.
        val frameTimings = buildList<Int> {
            // These are five fixed entries: the header pair, one 562 mark with a 1687 space, and a
            // closing 562 mark.
            addAll(
                listOf(
                    4496, 4496,
                    562,
                    1687,
                    562,
                ),
            )
            add(107904 - sum()) // dead time
        }.toIntArray()
        return frameTimings
    }

    override fun getRepeatTimings(): IntArray {
        // 32 bits from eight hex digits; leading zeros are restored by padStart.
        val bin = hexcode
            .toLong(16)
            .toString(2)
            .padStart(32, padChar = '0')
        return buildList {
            add(4500)
            add(4500)
            addAll(
                bin
                    .flatMap {
                        listOf(
                            562,
                            if (it == '0') 562 else 1687,
                        )
                    }.toList(),
            )
            add(562)
            // Pads to 107904; for FFFFFFFF the frame reaches 81530 before this entry, leaving
            // 26374.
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

    override fun getFrequency(): Int = 38400
}
