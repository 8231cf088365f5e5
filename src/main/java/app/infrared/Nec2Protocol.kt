/*
 * Turns an eight-hex-digit code into a 38222 Hz frame: a 9000/4500 header, 32 bits as 562 marks
 * with 562 or 1687 spaces, a closing mark, and a gap padding the frame to 107904. getTimings
 * returns this same frame, so the first press, held-key repeats and toggled sends are identical.
 */
package app.infrared

import result.Result

class Nec2Protocol(
    private val hexcode: String,
) : IrProtocol {

    override fun getRepeatTimings(): IntArray {
        // Eight hex digits give 32 bits, most significant first, left-padded with zeros.
        val bin = hexcode
            .toLong(16)
            .toString(2)
            .padStart(32, padChar = '0')
        return buildList {
            add(9000)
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
            // The closing mark makes 67 entries, so the padding gap is the 68th and the count
            // stays even.
            add(562)
            // sum() covers the entries added so far, so the last value pads the frame to 107904;
            // for FFFFFFFF: 107904 - 86030 = 21874.
            add(107904 - sum())
        }.toIntArray()
    }

    override fun getTimings(): IntArray = getRepeatTimings()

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
