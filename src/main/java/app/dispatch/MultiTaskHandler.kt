/*
 * Routes many unrelated callback interfaces through one object: each method casts `target`, and
 * sometimes its argument, to whatever type the branch chosen by `kind` expects. A wrong pairing of
 * kind, target and argument shows up only as a ClassCastException at call time. The longest path
 * is `apply` with kind 4, which POSTs a gzip-compressed JSON payload and turns network, encoding
 * and HTTP outcomes into one result object. The other branches are short: database cleanup and
 * cursor grouping, freshness and trigger predicates, transfer functions, and result or failure
 * forwarding. The only state is the two constructor fields, which never change.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.ColorSpace
import android.util.Log
import android.view.ViewConfiguration

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider

import listener.IrCodeListener
import ru.mineza.ircodefindernec.widget.select_command.SelectCommandActivity
import ircode.IrCode

// One callback class shared by several call sites; `kind` selects the behaviour where it differs.
class MultiTaskHandler(val kind: Int, val target: Any) : k1.i_2, j7.b_2.a_2, i7.l_2.a_2, Deferred.DeferredHandler<Any?>, kd.d_2, OnFailureListener, y6.e_2, IrCodeListener {

    /**
     * Kind 11 stores the provided value through `registrar.b.set`; every other kind assigns it
     * straight to `holder.a`.
     */
    override fun handle(provider: Provider<Any?>) {
        when (kind) {
            11 -> {
                val registrar = target as pa.b_2
                val connector = provider.get() as pa.a_2
                registrar.b.set(connector)
            }

            else -> {
                val holder = target as tb.h0_2
                holder.a = provider.get()
            }
        }
    }

    /**
     * The return value differs by kind: kind 4 gives a response object, kind 9 and kind 10 give
     * null and work only through side effects, and any other kind gives UTF-8 bytes.
     */
    override fun apply(value: Any): Any? = when (kind) {
        4 -> sendRequest(value)

        9 -> {
            val store = target as i7.l_2
            val database = value as SQLiteDatabase
            // The drop log is emptied before the upload time is stamped, and both statements run
            // on the caller's database in that order.
            val deleteStatement = database.compileStatement(
                "DELETE FROM " + "log_event_dropped"
            )
            deleteStatement.execute()
            val updateStatement = database.compileStatement(
                "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.a()
            )
            updateStatement.execute()
            null
        }

        10 -> {
            // The map is filled in place, which is why this branch returns null; the cast is
            // unchecked, so mistyped entries fail only when they are read.
            val map = target as MutableMap<Long, MutableSet<i7.l_2.b_2>>
            val cursor = value as Cursor
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                // Get-or-create on each id: rows (1,a,x), (1,b,y), (2,a,x) give id 1 a set of two
                // entries and id 2 a set of one.
                var set = map.get(id)
                if (set == null) {
                    set = HashSet()
                    map.put(id, set)
                }
                set.add(
                    i7.l_2.b_2(
                        cursor.getString(1),
                        cursor.getString(2)
                    )
                )
            }
            null
        }

        else -> {
            val event = value as gc.x_2
            val encoded = gc.y_2.b.a(event)
            encoded.toByteArray(Charsets.UTF_8)
        }
    }

    /**
     * Returns a status code, an optional redirect URL and a next-request delay in milliseconds.
     * Failures before the response are reported as synthetic codes, not thrown.
     */
    private fun sendRequest(value: Any): z6.b_2.b_3 {
        val backend = target as z6.b_2
        val request = value as z6.b_2.a_2
        val url: URL = request.a
        val tag = f7.a_2.c("CctTransportBackend")
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = request.a.openConnection() as HttpURLConnection
        // Connecting may take up to 30000 ms (30 s); the read timeout comes from `backend.g`.
        connection.setConnectTimeout(30000)
        connection.setReadTimeout(backend.g)
        connection.setDoOutput(true)
        // Redirects are not followed, so 3xx codes reach the Location branch below instead of
        // being chased.
        connection.setInstanceFollowRedirects(false)
        connection.setRequestMethod("POST")
        connection.setRequestProperty("User-Agent",
            String.format("datatransport/%s android/", "3.1.9")
        )
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.c
        // The API key header is sent only when `request.c` is non-null.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The nested `use` blocks close the gzip stream before the output stream, so the gzip
            // trailer is written before the response code is requested.
            connection.getOutputStream().use { outputStream ->
                GZIPOutputStream(outputStream).use { gzipOutputStream ->
                    val encoder = backend.a
                    val payload = request.b
                    val writer = BufferedWriter(OutputStreamWriter(gzipOutputStream))
                    val config = encoder.a
                    val jsonWriter = fb.f_2(writer, config.a, config.b, config.c, config.d)
                    jsonWriter.h(payload)
                    jsonWriter.j()
                    // The flush pushes the writer's buffered characters into the gzip stream
                    // before that stream closes; without it the body could be cut short.
                    jsonWriter.b.flush()
                }
            }
        } catch (e: ConnectException) {
            // When the host can't be reached, the result carries code 500, no URL and a delay of
            // 0.
            f7.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return z6.b_2.b_3(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L)
        } catch (e: UnknownHostException) {
            // These two catch clauses must stay ahead of the IOException clause, because both
            // exception types are subclasses of IOException.
            f7.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return z6.b_2.b_3(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L)
        } catch (e: db.b_2) {
            f7.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return z6.b_2.b_3(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L)
        } catch (e: IOException) {
            // Encoding failures and any other I/O error while writing the body become code 400.
            f7.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return z6.b_2.b_3(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L)
        }
        // Reading the response code completes the exchange; any IOException thrown here propagates
        // to the caller.
        val responseCode = connection.getResponseCode()

        val statusTag = f7.a_2.c("CctTransportBackend")
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        f7.a_2.a("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        f7.a_2.a("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // 302, 301 and 307 go to the Location branch; any other non-200 code is returned with no
        // body parsing.
        if (responseCode != HttpURLConnection.HTTP_MOVED_TEMP && responseCode != HttpURLConnection.HTTP_MOVED_PERM && responseCode != 307) {
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return z6.b_2.b_3(responseCode, null, 0L)
            }
            connection.getInputStream().use { inputStream ->
                val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) GZIPInputStream(inputStream) else inputStream
                stream.use { responseStream ->
                    val nextRequestMillis = a7.n_2.a(BufferedReader(InputStreamReader(responseStream))).a
                    return z6.b_2.b_3(responseCode, null, nextRequestMillis)
                }
            }
        }
        val headerField = connection.getHeaderField("Location")
        // Redirect results carry the Location header as a URL and a delay of 0.
        return z6.b_2.b_3(responseCode, URL(headerField), 0L)
    }

    fun getMaxFlingVelocity(): Int? {
        return (target as ViewConfiguration).getScaledMaximumFlingVelocity()
    }

    /**
     * The error goes to `emitter.c` first, and `emitter.b` runs after it.
     */
    override fun onFailure(error: Exception) {
        val emitter = target as rd.c_2.a_2
        emitter.c(error)
        emitter.b()
    }

    override fun onItemSelected(code: IrCode) {
        val activity: Activity = target as SelectCommandActivity
        val intent = Intent()
        intent.putExtra("ru.mineza.ircodefinder.EXTRA_IR_KEY_SELECTED", code.toString())
        // The extra holds code.toString().
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    /**
     * Opens a transaction on the target database and returns null. Under the platform API, the
     * caller must end the transaction with `endTransaction`.
     */
    fun beginTransaction(): Any? {
        val database = target as SQLiteDatabase
        database.beginTransaction()
        return null
    }

    override fun execute(): Any? = when (kind) {
        5 -> (target as i7.d_2).e()

        6 -> {
            (target as h7.k_2).i.i()
            null
        }

        else -> {
            val uploader = target as h7.m_2
            // Calls `uploader.c.b` with the argument 1 for each transport context returned by
            // `uploader.b.a0()`.
            for (transportContext in uploader.b.a0()) {
                uploader.c.b(transportContext, 1)
            }
            null
        }
    }

    override fun h(x: Double): Double = when (kind) {
        // Kind 0 uses the platform EOTF. The other kind applies k first and clamps to the range second.
        0 -> (target as ColorSpace.Rgb).getEotf().applyAsDouble(x)
        else -> {
            val colorSpace = target as k1.q_2
            // Example with e = 0 and f = 1: if `k.h(x)` is 1.2, the result is 1.0.
            colorSpace.k.h(x).coerceIn(colorSpace.e, colorSpace.f)
        }
    }

    override fun e(value: Any?): Boolean {
        when (kind) {
            12 -> {
                val loader = target as tb.f_2
                val response = value as tc.e_2
                var fresh = false
                // A non-zero expiration decides freshness alone (fresh while now < expiration); a
                // zero expiration falls back to the cache file's age.
                val expiration = response.C()
                val now = loader.c.a()
                val file = File(loader.b.getApplicationContext().getFilesDir(),
                    "fiam_eligible_campaigns_cache_file")
                if (expiration != 0L) {
                    if (now < expiration) {
                        fresh = true
                    }
                } else {
                    if (!file.exists()) {
                        // When there is no expiration and no cache file, the result is true.
                        return true
                    }
                    val lastModified = file.lastModified()
                    // The file counts as fresh for one day after its last change: with
                    // lastModified = 1000, it stays fresh while now < 86401000.
                    if (now < TimeUnit.DAYS.toMillis(1L) + lastModified) {
                        fresh = true
                    }
                }
                return fresh
            }

            else -> {
                val trigger = target as String
                val campaign = value as sc.b_2
                // The trigger "ON_FOREGROUND" matches at once when `campaign.C()` is true, without
                // checking conditions.
                if (trigger.equals("ON_FOREGROUND") && campaign.C()) {
                    return true
                }
                for (condition in campaign.F()) {
                    // A condition matches when either `A().toString()` or `z().A()` equals the
                    // trigger. The first match calls `fa.b_2.V()` and returns true.
                    if (!condition.A().toString().equals(trigger) && !condition.z().A().equals(trigger)) {
                        continue
                    }
                    fa.b_2.V()
                    return true
                }
                return false
            }
        }
    }
}
