package symerel

import kc.h_2
import wf.z_2
import xf.a_2

object SymeRelModule {
    val retrofit: Lazy<z_2> = lazy(RetrofitProvider.instance)
    /**
     * Both values are built on first access; the default lazy mode is synchronized, so each is
     * created once.
     */
    val apiClient: Lazy<SymeRelApi> = lazy(ClientProvider.instance)

    private class RetrofitProvider : () -> z_2 {
        override fun invoke(): z_2 {
            val builder = z_2.b_2()
            builder.c.add(a_2(h_2()))
            return builder.b()
        }

        companion object {
            val instance: () -> z_2 = RetrofitProvider()
        }
    }

    private class ClientProvider : () -> SymeRelApi {
        override fun invoke(): SymeRelApi = retrofit.value.b(SymeRelApi::class.java)

        companion object {
            val instance: () -> SymeRelApi = ClientProvider()
        }
    }
}
