/*
 * Launches NotFoundIrServiceActivity from the application object.
 */
package app.events

import android.content.Intent
import ru.mineza.ircodefindernec.App
import ru.mineza.ircodefindernec.main.NotFoundIrServiceActivity

class IrNotFoundAction(private val receiver: App) {

    operator fun invoke() {
        receiver.run {
            val firstRun = Intent(this, NotFoundIrServiceActivity::class.java)
            // A start from a non-Activity context needs a new task.
            firstRun.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(firstRun)
        }
    }
}
