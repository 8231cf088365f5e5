package symerel

import app.syvelor.IrSender
import app.syvelor.SyveLorDefaults

class SymeRelSender(host: String) : IrSender {
    val url: String = "http://$host/sendIr/"

    val api = SymeRelModule.apiClient.value

    /**
     * Requires SyveLorDefaults.address to be set; pulses go as one string, e.g. [9000,4500] ->
     * "9000,4500".
     */
    override suspend fun sendIr(frequency: Int, pulses: IntArray) {
        api.sendIr(
            url = url,
            pass = SyveLorDefaults.address!!,
            frequency = frequency,
            pulses = pulses.joinToString(","),
        )
    }
}
