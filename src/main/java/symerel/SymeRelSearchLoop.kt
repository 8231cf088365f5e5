/*
 * Looks for a SymeRel hub by broadcasting a UDP echo request on the active network and reporting
 * progress through a LiveData scope. invoke runs up to 101 rounds, each emitting Loading and then
 * trying every IPv4 address in turn through findHub on the IO dispatcher. The first reply ends the
 * search with Success; if every round fails, it emits Error with a localized message.
 */
package symerel

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ru.mineza.ircodefinder.R
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

class SymeRelSearchLoop(private val context: Context) {

    suspend fun LiveDataScope<SearchResult<SymeRelInfo>>.invoke() {
        for (attempt in 0..100) {
            emit(SearchResult.Loading)
            val connectivityManager = context.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val linkAddresses = connectivityManager
                ?.getLinkProperties(connectivityManager.activeNetwork)
                ?.linkAddresses
            // Only IPv4 addresses of the active network
            val ipv4Addresses = linkAddresses?.filter { it.address.hostAddress?.contains('.') == true }
            if (ipv4Addresses != null) {
                for (linkAddress in ipv4Addresses) {
                    // Non-null, since the filter dropped addresses whose host address was null.
                    val srcAddress = linkAddress.address.hostAddress!!
                    // Broadcast address: last octet replaced by 255
                    val dsAddress = srcAddress.split('.').dropLast(1).plus("255").joinToString(".")
                    try {
                        val foundHub = withContext(Dispatchers.IO) {
                            findHub(dsAddress)
                        }
                        if (foundHub != null) {
                            emit(SearchResult.Success(foundHub))
                            return
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Five-second pause per round, so a fully failed search takes at least 101 × 5 s = 505
            // s.
            delay(5_000)
        }
        emit(SearchResult.Error(Exception(context.getString(R.string.symerel_not_found_search_cancelled))))
    }

    /**
     * Sends one request and waits up to one second for a reply; returns null on timeout or I/O
     * error, else the sender's address and reply text.
     */
    private fun findHub(dstAddress: String): SymeRelInfo? {
        var foundHub: SymeRelInfo? = null
        val PORT_DISCOVERY: Int = 55531
        val BUFFER_SIZE: Int = 4096
        val requestText = "SYMEREL_ECHO"
        val request = requestText.toByteArray(charset = Charsets.UTF_8)
        val requestPacket = DatagramPacket(
            request,
            request.size,
            InetAddress.getByName(dstAddress),
            PORT_DISCOVERY
        )

        val responseBuffer = ByteArray(BUFFER_SIZE)
        val responsePacket = DatagramPacket(responseBuffer, BUFFER_SIZE)

        try {
            // Closed after each attempt, whether a reply came or the receive timed out.
            DatagramSocket().use { socket ->
                socket.soTimeout = 1000
                socket.send(requestPacket)
                socket.receive(responsePacket)
                responsePacket.address.hostAddress?.let { ipAddress ->
                    val responseText =
                        String(responsePacket.data.take(responsePacket.length).toByteArray(), Charsets.UTF_8)
                    foundHub = SymeRelInfo(ipAddress = ipAddress, macAddress = responseText)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Log.e("SymeRelUdpClient", e.message.toString())
        }
        return foundHub
    }
}
