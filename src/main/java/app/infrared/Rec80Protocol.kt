/*
 * Encodes twelve hex digits at 37000 Hz as 48 bits between a 3456/1728 start and a 432/74736 end,
 * with no toggle and no padding to a frame total. getTimings and both interface defaults reach
 * getToggledTimings, which keeps no state, so every call gives the same array.
 */
package app.infrared

import result.Result

class Rec80Protocol(private val hexCode: String) : IrProtocol {

	companion object {
		private val startPattern = listOf(3456, 1728)
		private val oneSymbol = listOf(432, 1296)
		private val zeroSymbol = listOf(432, 432)
		private val endPattern = listOf(432, 74736)
	}

	override fun getTimings() = getToggledTimings()

	/**
	 * Each of the 48 bits is a 432 pulse plus a 1296 space for 1 or 432 for 0: 100 entries with
	 * start and end.
	 */
	override fun getToggledTimings(): IntArray {
		// first 8 and last 4 hex characters of the code
		val binStr = hexCode
			.take(8).toLong(16).toString(2).padStart(32) +
				hexCode
					.takeLast(4).toLong(16).toString(2).padStart(16)
		val timingsMutList = mutableListOf<Int>()
		timingsMutList.addAll(startPattern)
		// padStart without a pad char fills with spaces; a space is not '1', so it goes out as a
		// zero symbol, just as '0' would.
		binStr.forEach {
			timingsMutList.addAll(
				if (it == '1') {
					oneSymbol
				} else zeroSymbol
			)
		}
		timingsMutList.addAll(endPattern)
		return timingsMutList.toIntArray()
	}

	override fun validate(): Result<Boolean> {
		if (this.hexCode.length != 12) {
			return Result.Failure(Exception("hexcode length != 12"))
		}
		val hexSys = "0123456789ABCDEF".toCharArray()
		for (char in this.hexCode) {
			if (!hexSys.contains(char.uppercaseChar())) {
				return Result.Failure(Exception("character \"$char\" is missing in hexadecimal system"))
			}
		}
		return Result.Success(true)
	}

	override fun getFrequency() = 37000

}
