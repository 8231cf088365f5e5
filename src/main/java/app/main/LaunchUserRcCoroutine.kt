package app.main

import android.util.Log
import network.UserHolder
import com.google.gson.Gson
import ug.UserRcApi

/**
 * Sends IR codes to User's RC server.
 *
 * The synchronization process includes:
 * 1. Retrieving all IR codes from the local database.
 * 2. Filtering out codes that should be ignored or are marked as "RAW" type.
 * 3. Splitting the filtered codes into chunks of 20.
 * 4. Serializing each chunk of codes and sending them to the
 *    backend API endpoint (`send`); any response code other than 200 stops the sync.
 * 5. Storing the timestamp of the last successful sync in [prefHelper].
 *
 * Any exceptions encountered while reading, sending or storing are logged along with a stack trace.
 *
 * @see UserRcApi for the API interface used to send the codes.
 */


suspend fun MainActivityViewModel.launchSendUserRc() {
    // This cast is outside the try, so a mismatched api value propagates to the caller.
    val rc = UserHolder.instance().create(UserRcApi::class.java)
    val serializer = Gson()
    val id = prefHelper.getInstallationId()
    try {
        val all =
            rcRepository.irCodeDAO.getAll().filter { !it.ignore && it.protocolName != "RAW" }
        // Sent in chunks of 20: 45 codes give requests of 20, 20 and 5. An empty list sends
        // nothing but still stores the timestamp.
        for (k in all.chunked(20)) {
            val data = serializer.toJson(k)
            val resp = rc.send(134, id, data, 0)
            // A non-200 throws, skipping the remaining chunks and the timestamp; chunks already
            // sent stay sent.
            if (resp.code() != 200) throw Exception("FAILED SEND USER RC, CODE ${resp.code()}")
        }
        prefHelper.prefs.edit()
            .putLong("PREF_LAST_SYNC_TIMESTAMP", System.currentTimeMillis()).apply()
    } catch (e: Exception) {
        Log.e("MainActivityViewModel", "launchSendUserRC FAILED")
        e.printStackTrace()
    }
}
