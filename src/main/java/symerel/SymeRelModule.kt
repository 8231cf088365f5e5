/*
 * Builds one Gson-backed Retrofit instance and a SymeRelApi client from it, both lazily on first
 * access. The client provider reads retrofit.value, so the first use of apiClient also builds
 * Retrofit.
 */
package symerel

import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object SymeRelModule {
    /**
     * Kotlin's lazy defaults to synchronized mode, so concurrent first reads still build only one
     * instance.
     */
    val retrofit: Lazy<Retrofit> = lazy(RetrofitProvider.instance)
    val apiClient: Lazy<SymeRelApi> = lazy(ClientProvider.instance)

    private class RetrofitProvider : () -> Retrofit {
        override fun invoke(): Retrofit {
            val builder = Retrofit.Builder()
            // every call names the hub's full address, so the base address is never used
            builder.baseUrl("http://localhost/")
            builder.addConverterFactory(GsonConverterFactory.create(Gson()))
            return builder.build()
        }

        companion object {
            val instance: () -> Retrofit = RetrofitProvider()
        }
    }

    private class ClientProvider : () -> SymeRelApi {
        override fun invoke(): SymeRelApi = retrofit.value.create(SymeRelApi::class.java)

        companion object {
            val instance: () -> SymeRelApi = ClientProvider()
        }
    }
}
