/*
 * Builds a new Retrofit BillingApi with Gson conversion on every call, rooted at the billing v1
 * path under UserHolder.baseUrl.
 */
package app.billing

import network.UserHolder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiServiceFactory : () -> BillingApi {
    override fun invoke(): BillingApi =
        Retrofit.Builder()
            .baseUrl("${UserHolder.baseUrl}billing/api/v1/")
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(BillingApi::class.java)
}
