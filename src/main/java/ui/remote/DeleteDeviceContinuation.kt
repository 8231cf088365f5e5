/*
 * Suspends while DeleteDeviceCoroutine runs for the named device on the IO dispatcher.
 */
package ui.remote

import app.ircode.DeleteDeviceCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteDevice(deviceName: String) {
  withContext(Dispatchers.IO, DeleteDeviceCoroutine(deviceName))
}
