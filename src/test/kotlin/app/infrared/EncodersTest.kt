/*
 * Checks the IR encoders reached through IrCode.createProtocol under Robolectric. Whole timing
 * arrays, in microseconds, are compared with frames built by hand, along with carrier frequencies
 * and validation results. The bits helper builds pulse-distance bit runs. Tests of toggling
 * protocols set the shared toggle flags before encoding, and every test ends by resetting the app
 * singletons so no state leaks into the next.
 */
package app.infrared

import ircode.IrCode
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result
import ru.mineza.ircodefindernec.resetAppSingletons

/** Each protocol family through IrCode.createProtocol, for codes whose frames are worked out by hand. */
@RunWith(RobolectricTestRunner::class)
class EncodersTest {

    @After
    fun reset() = resetAppSingletons()

    private fun protocol(name: String, hex: String) = IrCode(hexcode = hex, protocolName = name).createProtocol()

    /** A mark then a space per bit, as the encoders' comments describe. */
    private fun bits(bin: String, mark: Int, zero: Int, one: Int) =
        bin.flatMap { listOf(mark, if (it == '0') zero else one) }

    @Test
    fun necFamilySendsHeaderBitsAndPadsTheFrame() {
        val bin = "00000000111111111000000001111111" // 00FF807F
        // The header is 9000 + 4500. The 32 bits hold 16 ones and 16 zeros, giving 32×562 of marks
        // plus 16×562 + 16×1687 of spaces, 53968 in all. Then 562 + 39874 close the frame, for
        // 107904.
        val frame = (listOf(9000, 4500) + bits(bin, 562, 562, 1687) + listOf(562, 39874)).toIntArray()
        val nec2 = protocol("NEC2", "00FF807F")
        assertEquals(38222, nec2.getFrequency())
        assertArrayEquals(frame, nec2.getTimings())
        assertEquals(107904, frame.sum())

        val nec = protocol("NEC", "00FF807F")
        // The NEC repeat code also sums to 107904: 9000 + 2250 + 562 + 96092.
        assertArrayEquals(intArrayOf(9000, 2250, 562, 96092), nec.getTimings())
        assertArrayEquals(frame, nec.getRepeatTimings())
        // unknown names fall back to the NEC encoder
        assertArrayEquals(nec.getTimings(), protocol("XYZ", "00FF807F").getTimings())

        val necX1 = protocol("NECx1", "00FF807F")
        // NECx1 uses a 4500 header and a 44374 gap, which again total 107904.
        assertEquals(38400, necX1.getFrequency())
        assertArrayEquals((listOf(4500, 4500) + bits(bin, 562, 562, 1687) + listOf(562, 44374)).toIntArray(),
            necX1.getRepeatTimings())
    }

    @Test
    fun sonyFamilyPadsToA45msFrame() {
        // SONY12: the start pattern, then per bit a 1200 or 600 mark and a 600 space, first bit first;
        // the last space gives way to the gap. Leading zero digits are zero bits.
        val sony12 = protocol("SONY12", "095")
        assertEquals(40000, sony12.getFrequency())
        // 095 is the 12 bits 000010010101, with four ones. That gives 3000 of start, 9600 of marks
        // and 6600 of spaces after the drop, and with the 25800 gap the total is 45000.
        val frame = listOf(2400, 600) + "000010010101".flatMap { listOf(if (it == '1') 1200 else 600, 600) }.dropLast(1) + 25800
        assertArrayEquals(frame.toIntArray(), sony12.getTimings())

        // SONY15 keeps the top 15 of 16 bits and drops the last space for the gap
        val sony15 = protocol("SONY15", "8001")
        assertEquals(40000, sony15.getFrequency())
        // One 1 followed by fourteen 0s: 3000 + 1800 + 16800 − 600 + 24000 = 45000.
        val expected = listOf(2400, 600, 1200, 600) + List(14) { listOf(600, 600) }.flatten().dropLast(1) + 24000
        assertArrayEquals(expected.toIntArray(), sony15.getTimings())
        // pulses must match getTimings.
        assertArrayEquals(expected.toIntArray(), sony15.pulses)

        val sony20 = protocol("SONY20", "00001")
        assertEquals(45000, sony20.getTimings().sum())
        // Index 40 is the mark of the 20th bit (2 + 2×19), which is a 1, so 1200.
        assertEquals(1200, sony20.getTimings()[40])
    }

    @Test
    fun biPhaseFamiliesMergeEqualHalves() {
        // toggleBit is shared static state, so it is fixed before encoding to get a known frame.
        Rc5Protocol.toggleBit = false
        // start bits "10", toggle "0", then 00C as 11 bits: 1 0000000001 100 bi-phase
        val rc5 = protocol("RC5", "00C")
        assertEquals(36000, rc5.getFrequency())
        val expected = listOf(1778) + List(16) { 889 } + listOf(1778, 889, 889, 1778, 889, 889, 90886)
        assertArrayEquals(expected.toIntArray(), rc5.getTimings())
        // 1778 + 16×889 + 7112 + 90886 = 114000.
        assertEquals(114000, rc5.getTimings().sum())
        // the toggled frame differs in the toggle bit only and flips it for the next code
        assertTrue(!rc5.getToggledTimings().contentEquals(expected.toIntArray()))
        assertTrue(Rc5Protocol.toggleBit)
        // Reset so the flip does not leak into later tests.
        Rc5Protocol.toggleBit = false

        Rc6Protocol.toggleBit = false
        val rc6 = protocol("RC6", "0001").getTimings()
        assertEquals(107000, rc6.sum())
        // preamble, a 1 bit, three 0 bits, the double-length toggle 0, then the first command bit 0
        assertEquals(listOf(2664, 888, 444, 888, 444, 444, 444, 444, 444, 888, 888, 444), rc6.take(12))
    }

    @Test
    fun pulseDistanceFamilies() {
        val jvc = protocol("JVC", "C1AA")
        val jvcFrame = bits("1100000110101010", 525, 525, 1575) + listOf(525, 21000)
        assertArrayEquals(jvcFrame.toIntArray(), jvc.getTimings())
        // getTimings leaves out the 8400/4200 header. The repeat form is the header followed by
        // the frame twice.
        assertArrayEquals((listOf(8400, 4200) + jvcFrame + jvcFrame).toIntArray(), jvc.getRepeatTimings())

        val proton = protocol("Proton", "FFFF")
        assertEquals(38500, proton.getFrequency())
        assertEquals(14000, proton.getTimings().last())

        val pioneer = protocol("Pioneer", "01FE0AF5")
        assertEquals(40000, pioneer.getFrequency())
        // each byte is followed by its complement: 01 FE, then FE 01
        val first = listOf(8350, 4200) + bits("00000001111111101111111000000001", 538, 538, 1614) + listOf(538, 26300)
        assertArrayEquals(first.toIntArray(), pioneer.getTimings().copyOf(68))
        // Each frame has 68 entries: 2 of header, 64 for 32 bits, then a mark and the gap. The
        // second frame doubles that to 136.
        assertEquals(136, pioneer.getTimings().size)

        val samsung = protocol("Samsung36", "E0E0409")
        // Seven hex digits give 28 bits, and the last byte's complement, 11110110, makes 36. They
        // are sent as 16 bits, a 500/4500 separator, then 20 bits.
        val code = "1110000011100000" + "0100" + "00001001" + "11110110"
        val expected = listOf(4500, 4500) + bits(code.take(16), 500, 500, 1500) + listOf(500, 4500) +
            bits(code.takeLast(20), 500, 500, 1500) + listOf(500, 59000)
        assertArrayEquals(expected.toIntArray(), samsung.getTimings())
        assertEquals(38000, samsung.getFrequency())

        // RCC0082: "0", the low 3 bits of 1, the 4 bits of 2, the top 2 of 3: 0 001 0010 00; a change
        // of bit lengthens the last entry
        val rcc = protocol("RCC0082", "123").getTimings()
        assertEquals(listOf(528, 2640, 528, 528, 528, 528, 528, 1056, 1056, 528, 528, 1056, 1056, 528, 528, 528, 528, 111408),
            rcc.drop(22).dropLast(22))

        val rec80 = protocol("REC80", "400401000000")
        assertEquals(37000, rec80.getFrequency())
        // Twelve digits give 48 bits at two entries each, which fill 96 of the 100 entries.
        assertEquals(100, rec80.getTimings().size)

        Recs80Protocol.toggleBit = false
        val recs80 = protocol("RECS80", "5A3")
        // There is no header here: 158 marks with 4898 or 7426 spaces, then a 158 mark and a 45000
        // gap.
        assertArrayEquals((bits("10010110100", 158, 4898, 7426) + listOf(158, 45000)).toIntArray(), recs80.getTimings())
    }

    @Test
    fun sharpSendsTheCommandThenItsInverse() {
        val sharp = protocol("Sharp", "1234")
        assertEquals(38000, sharp.getFrequency())
        // The second frame keeps the five leading bits, complements the eight command bits
        // (01000110 becomes 10111001) and swaps the two trailing bits.
        val expected = bits("00010" + "01000110", 280, 860, 1720) + listOf(280, 1720, 280, 860, 280, 154000) +
            bits("00010" + "10111001", 280, 860, 1720) + listOf(280, 860, 280, 1720, 280, 154000)
        assertArrayEquals(expected.toIntArray(), sharp.getTimings())
        // a code that fails validation is sent as the all-zero code
        val zeros = bits("0".repeat(13), 280, 860, 1720)
        assertArrayEquals((zeros + listOf(280, 1720, 280, 860, 280, 154000) + zeros + listOf(280, 860, 280, 1720, 280, 154000)).toIntArray(),
            protocol("Sharp", "12G4").getTimings())
    }

    @Test
    fun rawTimingsCarryTheirOwnFrequency() {
        val raw = protocol("RAW", "38000:100, 200,300")
        // The number before the colon is the frequency, and spaces after commas are accepted.
        assertEquals(38000, raw.getFrequency())
        // an odd count is closed by their sum
        assertArrayEquals(intArrayOf(100, 200, 300, 600), raw.getTimings())
    }

    @Test
    fun validateRejectsBadCodes() {
        // Lowercase hex passes.
        assertEquals(Result.Success(true), protocol("NEC", "00ff807f").validate())
        val wrongChar = protocol("NEC", "00FG807F").validate()
        assertTrue(wrongChar is Result.Failure)
        assertEquals("character \"G\" is missing in hexadecimal system", (wrongChar as Result.Failure).exception.message)
        // Each protocol checks length: four digits fail for NEC, five for SONY15 and four for RC5.
        // A letter outside hex fails RECS80.
        assertTrue(protocol("NEC", "00FF").validate() is Result.Failure)
        assertTrue(protocol("SONY15", "12345").validate() is Result.Failure)
        assertTrue(protocol("RC5", "1234").validate() is Result.Failure)
        assertTrue(protocol("RECS80", "1X3").validate() is Result.Failure)
    }
}
