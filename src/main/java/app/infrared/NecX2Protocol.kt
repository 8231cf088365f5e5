/*
 * Builds the same full frame as NecX1Protocol.getRepeatTimings: a 4500/4500 header, 32 bits, a
 * closing 562 mark and a gap to 107904, at 38400 Hz. Here getTimings returns that frame too, so
 * every send path, including the getToggledTimings default, gives the whole code.
 */
package app.infrared

import result.Result

class NecX2Protocol(
    private val hexcode: String,
) : IrProtocol {

    override fun getRepeatTimings(): IntArray {
        // The binary string is most significant bit first, so "0000FFFF" puts sixteen zero bits
        // before sixteen ones.
        val bin = hexcode.toLong(16).toString(2).padStart(32, padChar = '0')
        return buildList {
            add(4500)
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
            // Brings the frame to 107904; for 0000FFFF: 9000 + 53968 + 562 = 63530, so the gap is
            // 44374.
            add(107904 - sum())
        }.toIntArray()
    }

    /**
     * The first transmission and the repeats are the same full frame.
     */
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

    override fun getFrequency(): Int = 38400
}
