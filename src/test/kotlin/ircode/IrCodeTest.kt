/*
 * Checks IrCode's semicolon-separated line format: toString writes the fields in a fixed order and
 * IrCode.Parser.parse reads them back. Short lines keep the defaults of the trailing fields they
 * leave out. Lines with too few fields, or with a non-number where a number belongs, give null.
 */
package ircode

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IrCodeTest {

    @Test
    fun toStringAndParserRoundTrip() {
        val code = IrCode(7, "00FF807F", "Po;wer", "TV", false, 3, "NECx1", "Red", 4)
        val line = code.toString()
        // semicolons in labels are dropped so that every field keeps its place
        assertEquals("7;TV;Power;00FF807F;3;false;NECx1;Red;4", line)
        // The parsed code equals the original except for the dropped semicolon.
        assertEquals(code.copy(commandLabel = "Power"), IrCode.Parser.parse(line))
    }

    @Test
    fun parserKeepsDefaultsForShortLinesAndRejectsBrokenOnes() {
        // Six fields are enough; protocol and columns keep their defaults of NEC and 2.
        val short = IrCode.Parser.parse("1;TV;Power;00FF807F;0;true")!!
        assertEquals(true, short.ignore)
        assertEquals("NEC", short.protocolName)
        assertEquals(2, short.columnsCount)
        // Three fields are too few.
        assertNull(IrCode.Parser.parse("1;TV;Power"))
        // The id field is not a number.
        assertNull(IrCode.Parser.parse("x;TV;Power;00FF807F;0;false"))
        // The last field must be a number.
        assertNull(IrCode.Parser.parse("1;TV;Power;00FF807F;0;false;NEC;Red;two"))
    }
}
