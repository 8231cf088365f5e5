/*
 * Commit observer: ignores the emitted value, reports RESULT_OK and closes the activity.
 */
package edit.listeners

import android.app.Activity
import ru.mineza.ircodefindernec.edit.EditRemoteActivity

class FinishActivityAction(val activity: EditRemoteActivity) :
    Function1<Boolean, Unit> {
    override fun invoke(b: Boolean) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
