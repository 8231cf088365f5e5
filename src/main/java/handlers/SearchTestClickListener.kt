/*
 * A click does nothing; setting this listener still makes the view clickable.
 */
package handlers

import android.view.View

/**
 * The test button's click: its touch listener sends the code, once on a tap and repeatedly while
 * held, so a click has nothing more to do.
 */
class SearchTestClickListener : View.OnClickListener {
    override fun onClick(v: View) {}
}
