/*
 * Makes one GET per brand and package name. This SearchResult is its own class, separate from the
 * symerel one, and its data may be null.
 */
package remote

import app.search.model.SearchResponseAll
import retrofit2.http.GET
import retrofit2.http.Query

/** The compatible search: a brand's codes per key name, with the remotes that hold each. */
interface SearchApi {
    @GET("search")
    suspend fun search(@Query("v") version: Int, @Query("package") packageName: String, @Query("brand") brand: String): SearchResult
}

class SearchResult(val data: SearchResponseAll?)
