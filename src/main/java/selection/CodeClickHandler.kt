/*
 * Implements the (Int) -> Unit function type, so it can be passed wherever a click lambda is
 * expected.
 */
package selection

import android.app.Activity
import android.content.Intent
import ru.mineza.ircodefindernec.select_dev_and_command.SelectCodeActivity

/**
 * Returns the picked code's index in its table to the caller and closes the list.
 */
class CodeClickHandler(private val activity: SelectCodeActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The result is set before finish, so the caller receives the index with RESULT_OK.
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(SelectCodeActivity.EXTRA_SELECTED_INDEX, index))
        activity.finish()
    }
}
