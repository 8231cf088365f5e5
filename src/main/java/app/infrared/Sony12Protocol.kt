/*
 * Turns a hex code, three digits by validate's rule, into a 12-bit frame of mark/space durations
 * on a 40000 carrier. getTimings and getToggledTimings build the same fresh array on every call,
 * and neither of them runs validate.
 */
package app.infrared

import result.Result

class Sony12Protocol(private val hexCode: String) : IrProtocol {

	companion object {
		private val startPattern = listOf(2400, 600)
		private val oneSymbol = listOf(1200, 600)
		private val zeroSymbol = listOf(600, 600)
	}

	override fun getTimings() = getToggledTimings()

	/**
	 * takeLast(12) drops any digits beyond three: "1FFF" keeps twelve ones. All zeros sum to 16800
	 * before the gap, which leaves 28200; all ones sum to 24000, which leaves 21000.
	 */
	override fun getToggledTimings(): IntArray {
		val binStr = hexCode
			.toLong(16).toString(2).padStart(12, '0').takeLast(12)
		val timingsMutList = mutableListOf<Int>()
		timingsMutList.addAll(startPattern)
		binStr.forEach {
			timingsMutList.addAll(
				if (it == '0') {
					zeroSymbol
				} else oneSymbol
			)
		}
		// The trailing space is replaced by the gap that fills the frame.
		timingsMutList.removeLast()
		// Pads the 25 entries to a 45000 frame.
		timingsMutList.add(45000 - timingsMutList.sum())
		return timingsMutList.toIntArray()
	}

	override fun validate(): Result<Boolean> {
		if (this.hexCode.length != 3) {
			return Result.Failure(Exception("hexcode length != 3"))
		}
		val hexSys = "0123456789ABCDEF".toCharArray()
		for (char in this.hexCode) {
			if (!hexSys.contains(char.uppercaseChar())) {
				return Result.Failure(Exception("character \"$char\" is missing in hexadecimal system"))
			}
		}
		return Result.Success(true)
	}

	override fun getFrequency() = 40000

}
