/*
 * Turns a four-digit hex code into RC6 mark/space durations in microseconds at 36 kHz: a leader, a
 * start bit, three zero mode bits, a double-width toggle bit and 16 data bits, padded to a 107000
 * period. The two pair helpers keep the list alternating mark, space from index 0 by merging a
 * half-bit into the last entry when both have the same level. toggleBit lives in the companion,
 * shared by all instances, and getToggledTimings flips it first.
 */
package app.infrared

import result.Result

class Rc6Protocol(private val hexCode: String) : IrProtocol {

	companion object {
		var toggleBit = false

		private fun MutableList<Int>.appendPulsePair(pair: IntArray) {
			// An odd size means the last entry is a mark, so the pulse half joins it.
			if (this.size % 2 != 0) this[lastIndex] += pair[0]
			else this.add(pair[0])
			this.add(pair[1])
		}

		private fun MutableList<Int>.appendSpacePair(pair: IntArray) {
			// An even size means the last entry is a space; the list must not be empty here, which
			// the leader pair ensures. For example, [2664, 888, 444, 444] plus a zero bit gives
			// [2664, 888, 444, 888, 444].
			if (this.size % 2 == 0) this[lastIndex] += pair[0]
			else this.add(pair[0])
			this.add(pair[1])
		}
	}

	override fun getTimings(): IntArray {
		val timingsMutList = mutableListOf<Int>()
		val unitLength = 444
		val preamble = (6 * unitLength)
		timingsMutList.appendPulsePair(
				intArrayOf(
						preamble,
						2 * unitLength,
				)
		)
		timingsMutList.appendPulsePair(
				intArrayOf(
						unitLength,
						unitLength
				)
		)
		repeat(3) {
			timingsMutList.appendSpacePair(
					intArrayOf(
							unitLength,
							unitLength
					)
			)
		}
		timingsMutList.let {
			if (toggleBit) {
				it.appendPulsePair(
						intArrayOf(
								2 * unitLength,
								2 * unitLength,
						)
				)
			} else {
				it.appendSpacePair(
						intArrayOf(
								2 * unitLength,
								2 * unitLength,
						)
				)
			}

		}
		val cmdBinStrSb = StringBuilder()
		cmdBinStrSb.append(hexCode.take(4).toLong(16).toString(2).padStart(16, '0'))
		repeat(cmdBinStrSb.length) {
			if (cmdBinStrSb[it] == '0') {
				timingsMutList.appendSpacePair(
						intArrayOf(
								unitLength,
								unitLength
						)
				)
			} else {
				timingsMutList.appendPulsePair(
						intArrayOf(
								unitLength,
								unitLength
						)
				)
			}
		}
		if (timingsMutList.size % 2 == 0) {
			val lastIndex = timingsMutList.lastIndex
			timingsMutList[lastIndex] += 107000 - timingsMutList.sum()
		} else {
			timingsMutList.add(107000 - timingsMutList.sum())
		}
		return timingsMutList.toIntArray()
	}

	override fun getToggledTimings(): IntArray {
		toggleBit = !toggleBit
		return getTimings()
	}

	override fun validate(): Result<Boolean> {
		if (this.hexCode.length != 4) {
			return Result.Failure(Exception("Error: RC6 hexcode length != 4"))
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
