/*
 * Exposes the Android ad-services MeasurementManager as suspend functions. Each call suspends in
 * suspendCancellableCoroutine and hands the platform an OutcomeReceiver made from the
 * continuation. A success resumes with the result, and an error resumes by throwing it.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementDataSource {

    abstract suspend fun getMeasurementApiStatus(): Int

    abstract suspend fun registerSource(attributionSrc: Uri, inputEvent: InputEvent?)

    abstract suspend fun registerTrigger(triggerUri: Uri)


    class MeasurementManagerSource(context: Context) : MeasurementDataSource() {
        // The !! throws during construction on devices where the measurement service is
        // unavailable.
        private val measurementManager: MeasurementManager =
            context.getSystemService(MeasurementManager::class.java)!!

        // Runnable::run runs the platform callback directly on whatever thread delivers it, and
        // the Int is the status code the manager reports.
        override suspend fun getMeasurementApiStatus(): Int =
            suspendCancellableCoroutine { cancellableContinuation ->
                measurementManager.getMeasurementApiStatus(
                    Runnable::run,
                    cancellableContinuation.asOutcomeReceiver()
                )
            }


        override suspend fun registerSource(attributionSrc: Uri, inputEvent: InputEvent?) {
            // The result is discarded: returning means the source was registered, and a platform
            // error is thrown here instead.
            suspendCancellableCoroutine<Any> { cancellableContinuation ->
                measurementManager.registerSource(
                    attributionSrc,
                    inputEvent,
                    Runnable::run,
                    cancellableContinuation.asOutcomeReceiver()
                )
            }
        }

        // Follows the same pattern as registerSource, for a trigger URI.
        override suspend fun registerTrigger(triggerUri: Uri) {
            suspendCancellableCoroutine<Any> { cancellableContinuation ->
                measurementManager.registerTrigger(
                    triggerUri,
                    Runnable::run,
                    cancellableContinuation.asOutcomeReceiver()
                )
            }

        }

        suspend fun deleteRegistrations(deletionRequest: a5.a_2) {
            suspendCancellableCoroutine<Any> {
                a5.b_2.b()
            }

        }

        suspend fun registerWebSource(webSourceParams: a5.e_2) {
            suspendCancellableCoroutine<Any> {
                a5.c_2.b()
            }

        }

        suspend fun registerWebTrigger(request: a5.f_2) {
            suspendCancellableCoroutine<Any> {
                a5.b_2.e()
            }

        }
    }
}
