/*
 * Encodes four hex digits at 38500 Hz. The sequence is an 8000/4000 header, the high byte, a
 * 500/4000 separator, the low byte and a closing 500 mark, then a gap padding the whole to 63000.
 * Each bit is a 500 mark followed by a 500 or 1500 space, most significant bit first. getTimings,
 * getRepeatTimings and the getToggledTimings default give the same 38 entries.
 */
package app.infrared

import result.Result

class ProtonProtocol(
    private val hexcode: String,
) : IrProtocol {

    override fun getTimings(): IntArray {
        // The same sequence serves the first send and the repeats.
        return getRepeatTimings()
    }

    override fun getRepeatTimings(): IntArray {
        // Four hex digits give 16 bits; take(8) and takeLast(8) split them into high and low byte.
        val bin = hexcode
            .toLong(16)
            .toString(2)
            .padStart(16, padChar = '0')
        // For "0000" the entries before the gap sum to 33000, leaving a 30000 gap.
        return buildList {
            add(8000)
            add(4000)
            addAll(
                bin
                    .take(8)
                    .flatMap {
                        listOf(
                            500,
                            if (it == '0') 500 else 1500,
                        )
                    }
                    .toList(),
            )
            // A 500 then 4000 entry separates the two bytes.
            add(500)
            add(4000)
            addAll(
                bin
                    .takeLast(8)
                    .flatMap {
                        listOf(
                            500,
                            if (it == '0') 500 else 1500,
                        )
                    }.toList(),
            )
            // This 500 mark ends the low byte's last space, so the padding gap follows a mark.
            add(500)
            // Pads the whole sequence to 63000; for FFFF the entries sum to 49000, leaving 14000.
            add(63000 - sum())
        }
            .toIntArray()
    }

    override fun validate(): Result<Boolean> {
        if (hexcode.length != 4) return Result.Failure(Exception("hexcode length != 4"))
        "0123456789ABCDEF".toCharArray().apply {
            hexcode.forEach {
                if (Character.toUpperCase(it) !in this) {
                    return Result.Failure(Exception("character \"$it\" is missing in hexadecimal system"))
                }
            }
        }
        return Result.Success(true)
    }

    override fun getFrequency(): Int = 38500
}
