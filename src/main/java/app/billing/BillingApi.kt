/*
 * Declares a suspending Retrofit call that posts five form fields to the path "activate" and
 * decodes the reply into ActivationResponse.
 */
package app.billing

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The licence service: activates the full version with a key. */
interface BillingApi {
    /**
     * FormUrlEncoded is required for the Field parameters to go out as a form body.
     */
    @FormUrlEncoded
    @POST("activate")
    suspend fun activate(
        @Field("package") packageName: String,
        @Field("v") version: Int,
        @Field("id") installationId: String,
        @Field("key") key: String,
        @Field("device") device: String,
    ): ActivationResponse
}

/** The service's answer: 200 when the key activates the full version, and a message to show. */
class ActivationResponse(val code: Int, val message: String)
