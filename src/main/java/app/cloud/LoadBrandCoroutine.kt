/*
 * Fetches brands, saves them to brands and publishes them as Success. On any exception it logs the
 * error and publishes Error, leaving brands as they were.
 */
package app.cloud

import android.util.Log
import network.UserHolder
import app.utils.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BrandViewState.loadBrand() {
    try {
        // Only the network call runs on the IO dispatcher; the assignments that follow run on the
        // caller's dispatcher.
        brands =
            withContext(Dispatchers.IO) { UserHolder.api.getBrands(134).brands }
        state = state.copy(
            brandList = Result.Success(brands),
        )
    } catch (e: Exception) {
        Log.e(
            "ListBrandViewModel",
            "loadBrand: ${e.message}",
        )
        e.printStackTrace()
        state = state.copy(
            brandList = Result.Error(e),
        )
    }
}
