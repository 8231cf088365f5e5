/*
 * Builds a new Retrofit and a new CloudApi on every access, from the current base address, so a
 * changed setting applies to the next call.
 */
package network

import app.utils.PrefHelper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Where the app reaches its servers: the catalogue (and the licence service) at the base address
 * that the setting PREF_CLOUD_BASE_URL holds, this machine's stand-in when it is unset.
 */
object UserHolder {
    const val DEFAULT_BASE_URL = "http://127.0.0.1:8095/"

    val baseUrl: String
        get() = PrefHelper.instance?.prefs?.getString("PREF_CLOUD_BASE_URL", null) ?: DEFAULT_BASE_URL

    fun instance(): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    val api: CloudApi
        get() = instance().create(CloudApi::class.java)
}
