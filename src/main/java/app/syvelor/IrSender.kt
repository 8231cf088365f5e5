/*
 * BuiltInIrSender, AudioJackIrSender and SymeRelSender implement it; IrServiceImpl.transmit calls
 * it.
 */
package app.syvelor

/**
 * One IR output: sends a carrier frequency in Hz and mark/space pulses in microseconds.
 */
interface IrSender {
    suspend fun sendIr(frequency: Int, pulses: IntArray)
}
