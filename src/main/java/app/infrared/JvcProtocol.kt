/*
 * Turns a four-hex-digit code into 38 kHz timings. getTimings is one headerless 16-bit frame.
 * getRepeatTimings, which getToggledTimings also returns through the interface default, puts an
 * 8400/4200 header before two copies of that frame. The timing methods never call validate, so a
 * short or non-hex code throws from substring or toLong instead.
 */
package app.infrared

import result.Result

class JvcProtocol(
    private val hexcode: String,
) : IrProtocol {

    override fun getTimings(): IntArray {
        // Needs four hex digits; each byte pads to 8 bits, e.g. "0A" -> "00001010".
        val bin = buildString {
            append(hexcode.substring(0, 2).toLong(16).toString(2).padStart(8, padChar = '0'))
            append(hexcode.substring(2, 4).toLong(16).toString(2).padStart(8, padChar = '0'))
        }
        // Per bit: a 525 entry, then 525 for 0 or 1575 for 1; with the closing 525 and 21000 that
        // makes 34 entries.
        return buildList {
            bin.forEach {
                add(525)
                add(if (it == '0') 525 else 1575)
            }
            add(525)
            add(21000)
        }.toIntArray()
    }

    override fun getRepeatTimings(): IntArray {
        // Header pair, then the frame twice: 70 entries.
        return buildList {
            add(8400)
            add(4200)
            addAll(getTimings().toList())
            addAll(getTimings().toList())
        }.toIntArray()
    }

    /**
     * Length is checked before the characters, and each character is upper-cased before lookup, so
     * "0a1f" passes.
     */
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

    override fun getFrequency(): Int = 38_000
}
