package app.billing

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiServiceFactory : () -> BillingApi {
    override fun invoke(): BillingApi =
        Retrofit.Builder()
            .baseUrl("${UserHolder.baseScheme}://service.example/billing/api/v1/")
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(BillingApi::class.java)
}
