/*
 * Parses a "frequency:timings" string once in the constructor and replays it. getTimings,
 * getRepeatTimings and getToggledTimings all return the parsed timings, with their sum appended
 * when the count is odd, and validate always succeeds.
 */
package app.infrared

import result.Result

class RawProtocol(hexcode: String) : IrProtocol {
	private val frequency: Int
	private val timings: IntArray

	init {
		// hexcode is "frequency:t1,t2,..."; only the first two colon fields are read, and a
		// non-numeric entry throws NumberFormatException.
		frequency = hexcode.split(":").first().toInt()
		// Without a colon there is no index 1, and the constructor throws.
		timings = hexcode.split(":")[1]
				.split(',')
				.map { it.trim().toInt() }.toIntArray()
	}

	override fun getTimings() = getToggledTimings()

	override fun getToggledTimings(): IntArray {
		// The even branch returns the stored array itself.
		val result = this.timings
		// an odd number of timings gets their sum appended
		if (result.size % 2 != 0) {
			val checksum = result.sum()
			// For example, "38000:100,200,300" becomes [100, 200, 300, 600].
			return result.copyOf(result.size + 1).also { it[result.size] = checksum }
		} else {
			return result
		}
	}

	override fun validate(): Result<Boolean> {
		return Result.Success(true)
	}

	override fun getFrequency(): Int {
		return frequency
	}

}
