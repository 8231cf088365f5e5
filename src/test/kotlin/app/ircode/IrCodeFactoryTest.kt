/*
 * Pins the contents of IrCodeFactory's code tables and how buildIrCode combines two entries into
 * one stored code. The first test checks sizes, uniqueness and a few fixed positions, so
 * reordering any table makes it fail. The second checks the hex code, labels and protocol of a
 * built code.
 */
package app.ircode

import org.junit.Assert.assertEquals
import org.junit.Test

class IrCodeFactoryTest {

    @Test
    fun tablesMatchTheirComments() {
        val table = IrCodeFactory.hexTable
        assertEquals(256, table.size)
        assertEquals("00FF", table[0])
        assertEquals("807F", table[1])
        assertEquals("40BF", table[2])
        // Turning the table into a set drops duplicates, so a set of 256 means every entry is
        // distinct.
        assertEquals(256, table.toSet().size)

        val short = IrCodeFactory.shortCodes
        assertEquals(short.size, short.toSet().size)
        // the priority lists add nothing already present, so first positions stay
        assertEquals(listOf("00FF", "01FE", "807F"), short.take(3))
        assertEquals(9, short.indexOf("00FD"))
        assertEquals("91EE", short[short.lastIndex - 1])

        assertEquals("00FF30CF", IrCodeFactory.longCodes.first())
        IrCodeFactory.longCodes.forEach { assertEquals(8, it.length) }
    }

    @Test
    fun buildIrCodeJoinsBothCodesAndLabelsTheirIndices() {
        // Index 0 picks "00FF" and index 1 picks "807F" from hexTable, and the asserts below
        // expect them joined in that order.
        val code = IrCodeFactory.buildIrCode(0, 1)
        assertEquals("00FF807F", code.hexcode)
        assertEquals("00FF (0)", code.deviceLabel)
        assertEquals("807F (1)", code.commandLabel)
        assertEquals("NEC", code.protocolName)
    }
}
