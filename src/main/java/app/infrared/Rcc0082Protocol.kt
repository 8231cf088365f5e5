/*
 * Encodes three hex digits at 30300 Hz. The sequence is the fixed 22-entry preamble, a
 * 528/2640/528/528 lead-in, ten bits written as runs of 528, an end gap, and the preamble again.
 * getTimings and the defaults all reach getToggledTimings, which keeps no state, so every call
 * returns the same array.
 */
package app.infrared

import result.Result

class Rcc0082Protocol(private val hexCode: String) : IrProtocol {

	private fun getPreamble(): List<Int> {
		return listOf(
			528, 2640, 528, 528,
			528, 528, 528, 528,
			528, 528, 528, 528,
			528, 528, 528, 528,
			528, 528, 528, 528,
			528, 21120
		)
	}

	override fun getTimings() = getToggledTimings()

	override fun getToggledTimings(): IntArray {
		val timingsMutList = mutableListOf<Int>()
		// The same preamble is sent before and after the frame.
		timingsMutList.addAll(getPreamble())
		timingsMutList.addAll(
			listOf(
				528, 2640,
				528, 528
			)
		)
		val binStrSb =
			StringBuilder("0")
		// A leading "0", the low 3 bits of the first character, all 4 of the second and the top 2
		// of the third: 10 bits. Fewer than 3 characters throws.
		binStrSb.append(hexCode[0].toString().toLong(16).toString(2)
			.padStart(4, '0').takeLast(3) +
			hexCode[1].toString().toLong(16).toString(2)
				.padStart(4, '0').takeLast(4) +
			hexCode[2].toString().toLong(16).toString(2)
				.padStart(4, '0').take(2)
		)
		val unitLength = 528
		var i = 0
		// A change of bit lengthens the last entry by 528 instead of starting a new one.
		binStrSb.forEach {
			// The leading "0" only sets what the second bit is compared with; it adds no entries
			// itself.
			if (i > 0) {
				if (it != binStrSb[i - 1]) {
					// For example, with the list ending in 528, a change from 0 to 1 makes that
					// entry 1056 and then adds a new 528.
					timingsMutList[timingsMutList.lastIndex] += unitLength

				} else timingsMutList.add(unitLength)
				timingsMutList.add(unitLength)
			}
			i++
		}
		// An even count ends on a space, which is replaced, not extended.
		if (timingsMutList.size % 2 == 0) {
			// The last entry is always a 528 added by the loop, so replacing it with 111408 adds
			// 110880, the same as the odd branch's append.
			timingsMutList[timingsMutList.lastIndex] = 111408
		} else timingsMutList.add(110880)
		timingsMutList.addAll(getPreamble())
		return timingsMutList.toIntArray()
	}

	override fun validate(): Result<Boolean> {
		if (this.hexCode.length != 3) {
			return Result.Failure(Exception("Error: hexcode length != 3"))
		}
		val hexSys = "0123456789ABCDEF".toCharArray()
		for (char in this.hexCode) {
			if (!hexSys.contains(char.uppercaseChar())) {
				return Result.Failure(Exception("character \"$char\" is missing in hexadecimal system"))
			}
		}
		return Result.Success(true)
	}

	override fun getFrequency() = 30300

}
