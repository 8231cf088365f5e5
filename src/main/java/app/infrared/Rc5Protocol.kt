/*
 * Turns a hex code of up to three digits into RC5 mark/space durations in microseconds at 36 kHz,
 * padded to a 114000 period. getToggledTimings flips the shared toggle bit before building the
 * timings.
 */
package app.infrared

import result.Result

class Rc5Protocol(private val hexCode: String) : IrProtocol {

	companion object {
		/**
		 * Held in the companion, so every instance shares and flips the same bit.
		 */
		var toggleBit = false
	}

	override fun getTimings(): IntArray {
		val binStreamSb = StringBuilder()
		// start bits + toggle bit:
		binStreamSb.append(
			if (hexCode.padStart(3, '0').take(2).toInt(16) > 127) "11" else "10"
		).append(if (toggleBit) "1" else "0")
		// address + command
		binStreamSb.append(
			hexCode.toLong(16).toString(2).padStart(11, '0').takeLast(11)
		)
		// Entries alternate mark, space, starting with a half-bit of 889, and a change of bit
		// doubles the last run: bits 1,0 give [1778, 889], while 1,1 give [889, 889, 889].
		val timingsMutSet = mutableListOf(889)
		var i = 0
		binStreamSb.forEach {
			if (i > 0) {
				if (it != binStreamSb[i - 1]) {
					timingsMutSet[timingsMutSet.size - 1] *= 2
				} else {
					timingsMutSet.add(889)
				}
				timingsMutSet.add(889)
			}
			i++
		}
		// An even count ends on a space, which is stretched to fill the period; otherwise a
		// closing space is added.
		if (timingsMutSet.size % 2 == 0) {
			val lastIndex = timingsMutSet.size - 1
			timingsMutSet[lastIndex] += 114000 - timingsMutSet.sum()
		} else {
			timingsMutSet.add(114000 - timingsMutSet.sum())
		}
		return timingsMutSet.toIntArray()
	}

	override fun getToggledTimings(): IntArray {
		toggleBit = !toggleBit
		return getTimings()
	}

	override fun validate(): Result<Boolean> {
		if (this.hexCode.length > 3) {
			return Result.Failure(Exception("Error: RC5 hexcode length > 3"))
		}
		val hexSys = "0123456789ABCDEF".toCharArray()
		for (char in this.hexCode) {
			if (!hexSys.contains(char.uppercaseChar())) {
				return Result.Failure(Exception("character \"$char\" is missing in hexadecimal system"))
			}
		}
		return Result.Success(true)
	}

	override fun getFrequency() = 36000

}
