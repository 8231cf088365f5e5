/*
 * Touch listener whose type picks how the target is cast: 0 forwards events to the fragment's
 * nextTouchHelper, 1 to the fragment together with the selected code, and other values act on
 * ACTION_UP for an l_2 target. It returns false in every case, so the event is never consumed.
 */
package app.search.handlers

import android.view.MotionEvent
import android.view.View
import ircode.IrCode
import ru.mineza.ircodefindernec.main.search.SearchFragment
import u9.l_2

class SearchMultiTouchListener(
    private val type: Int,
    private val target: Any
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (type) {
            0 -> {
                val fragment = target as SearchFragment
                fragment.nextTouchHelper.onTouch(event!!)
            }
            1 -> {
                val fragment = target as SearchFragment
                val code = fragment.viewModel.selectedCommandView.value
                // Nothing happens while no code is selected.
                code?.let { fragment.onTouch(it, event!!) }
            }
            else -> {
                val detector = target as l_2
                if (event!!.action == MotionEvent.ACTION_UP) {
                    // Elapsed milliseconds since the time stored in o at the previous ACTION_UP; a
                    // negative value counts as a long gap.
                    val delta = System.currentTimeMillis() - detector.o
                    // A tap shortly after the last one keeps the popup state
                    if (delta < 0L || delta > 300L) {
                        detector.m = false
                    }
                    detector.u()
                    detector.m = true
                    detector.o = System.currentTimeMillis()
                }
            }
        }
        return false
    }
}
