/*
 * Builds ProcessInfo records, either from given values or from the running processes that share
 * this app's uid.
 */
package process

import android.app.ActivityManager
import android.content.Context
import report.ProcessInfo

/**
 * pid and importance default to 0, and isCurrentApp is always false.
 */
fun createProcessInfo(name: String, pid: Int = 0, importance: Int = 0): ProcessInfo {
    val builder = ProcessInfo.Builder()
    builder.name = name
    builder.pid = pid
    builder.importance = importance
    builder.isCurrentApp = false
    return builder.build()
}

fun getAppProcesses(context: Context): List<ProcessInfo> {
    val application = context.applicationInfo
    val uid = application.uid
    val processName = application.processName
    // The safe cast and orEmpty turn a missing service or a null process list into an empty
    // result.
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    return manager?.runningAppProcesses.orEmpty()
        .filterNotNull()
        .filter { it.uid == uid }
        .map {
            val builder = ProcessInfo.Builder()
            // An entry with a null processName throws instead of being skipped.
            builder.name = it.processName ?: throw NullPointerException("Null processName")
            builder.pid = it.pid
            builder.importance = it.importance
            // Only the process whose name matches the application's default process name is marked
            // as current.
            builder.isCurrentApp = it.processName == processName
            builder.build()
        }
}
