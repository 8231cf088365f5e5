/*
 * Encodes three hex digits at 33300 Hz into 11 bits, one of them a toggle bit kept in the
 * companion object. That bit is shared by every instance but kept apart from Recs80Protocol's.
 * getToggledTimings flips it and then builds; getTimings and the getRepeatTimings default reuse
 * the current value, so repeats carry the bit of the last press.
 */
package app.infrared

import result.Result

class Recs80LProtocol(private val hexCode: String) : IrProtocol {

	companion object {
		/**
		 * Shared by every Recs80LProtocol instance; getToggledTimings flips it before building.
		 */
		var toggleBit = false
		private val oneSymbol = listOf(180, 8460)
		private val zeroSymbol = listOf(180, 5580)
	}

	override fun getTimings(): IntArray {
		val deviceAddrHighFixedSegment = hexCode[0].toString().toLong(16).toString(2).padStart(4).take(3)
		// The toggle bit is read when the frame is built, so a flip made through another instance
		// between calls changes this frame too.
		val deviceAddrHighSwitchSegment = if (toggleBit) "1" else "0"
		val deviceAddrHighSegment = hexCode[0].toString().toLong(16).toString(2).padStart(4).takeLast(1)
		val deviceAddrLowSegment = hexCode[1].toString().toLong(16).toString(2).padStart(4)
		val commandSegment =
			hexCode[2].toString().toLong(16).toString(2).padStart(4).take(1)
		// Same 11-bit layout as Recs80Protocol, with 180 pulses and 8460 or 5580 spaces.
		val binStr = "1" +
				deviceAddrHighSwitchSegment +
				deviceAddrHighFixedSegment +
				deviceAddrHighSegment +
				deviceAddrLowSegment +
				commandSegment
		val timingsMutList = mutableListOf<Int>()
		binStr.forEach {
			timingsMutList.addAll(
				if (it == '1') {
					oneSymbol
				} else zeroSymbol
			)
		}
		// For "000" with the bit clear, one 1 and ten zeros plus this mark sum to 66420, leaving a
		// 71580 gap.
		timingsMutList.add(180)
		// The gap is sized so the whole frame spans 138000 whatever the bit pattern.
		timingsMutList.add(138000 - timingsMutList.sum())
		return timingsMutList.toIntArray()
	}

	override fun getToggledTimings(): IntArray {
		toggleBit = !toggleBit
		return getTimings()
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

	override fun getFrequency() = 33300

}
