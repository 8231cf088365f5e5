/*
 * The Retrofit interface that uploads saved remotes.
 */
package ug

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The upload of the user's saved remotes, in chunks of serialised codes. */
interface UserRcApi {
    /**
     * Returns Response, so a reply outside 2xx does not throw and callers must check it. The
     * fields are form-encoded in the body of a POST to user_rc under the base URL.
     */
    @FormUrlEncoded
    @POST("user_rc")
    suspend fun send(@Field("v") version: Int, @Field("id") id: String, @Field("data") data: String, @Field("count") count: Int): Response<Unit>
}
