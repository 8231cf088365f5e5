/*
 * Names keep their mixed case, such as NECx1 and Samsung36, matching the strings the encoder tests
 * pass to IrCode.
 */
package ru.mineza.irservice.protocol

/**
 * The protocol names stored with a code, in the order IrCode.createProtocol lists them.
 */
enum class ProtocolNames {
    NEC, NEC2, NECx1, NECx2, RECS80, RECS80_L, Proton, Pioneer, RCC0082, REC80,
    SONY12, SONY15, SONY20, Sharp, JVC, Samsung36, RC5, RC6, RAW,
}
