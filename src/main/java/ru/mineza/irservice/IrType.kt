/*
 * value is persisted, so changing a number changes the meaning of stored settings.
 */
package ru.mineza.irservice

/**
 * The IR outputs the app can send through; value is the number stored in the IR-type preference.
 */
enum class IrType(val value: Int) {
    BUILT_IN(0),
    AUDIO_JACK(1),
    SYMEREL(2),
}
