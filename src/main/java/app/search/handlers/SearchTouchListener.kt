/*
 * Forwards every touch to the fragment's prevTouchHelper and returns false so the event stays
 * unconsumed; a null event throws.
 */
package app.search.handlers

import android.view.MotionEvent
import android.view.View
import ru.mineza.ircodefindernec.main.search.SearchFragment

class SearchTouchListener(private val fragment: SearchFragment) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        fragment.prevTouchHelper.onTouch(event!!)
        return false
    }
}
