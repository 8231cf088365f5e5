/*
 * Retrofit declarations of the catalogue calls. Every request carries the version as v, and the
 * converter fills the response classes from JSON fields with the same names.
 */
package network

import app.model.ModelLink
import data.RemoteCommand
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The cloud catalogue: brands, a brand's models, a model's remote, usage statistics. */
interface CloudApi {
    @GET("brands")
    suspend fun getBrands(@Query("v") version: Int): BrandsResponse

    @GET("models")
    suspend fun loadModels(@Query("v") version: Int, @Query("brand") brand: String): ModelsResponse

    @GET("remote")
    suspend fun loadRemote(@Query("v") version: Int, @Query("link") link: String): RemoteResponse

    @FormUrlEncoded
    @POST("statistic")
    suspend fun sendStatistic(
        @Field("v") version: Int,
        @Field("event") event: String,
        @Field("token") token: String,
        @Field("brand") brand: String,
        @Field("model") model: String,
        @Field("link") link: String,
        @Field("count") count: Int,
    ): Response<Unit>
}

class BrandsResponse(val brands: List<String>)

class ModelsResponse(val models: List<ModelLink>)

class RemoteResponse(val items: List<RemoteCommand>)
