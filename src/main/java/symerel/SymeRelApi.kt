/*
 * The Retrofit interface of the IR hub.
 */
package symerel

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The hub's HTTP interface: sendIr plays the pulses at the given carrier frequency.
 */
interface SymeRelApi {
    @GET
    suspend fun sendIr(
        @Url url: String,
        @Query("pass") pass: String,
        @Query("frequency") frequency: Int,
        @Query("pulses") pulses: String,
    )
}
