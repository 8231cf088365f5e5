/*
 * Click listener whose type picks a destination: 0 opens the billing activity, 1 navigates to the
 * ignore list, 2 launches a picker in COMMANDS mode, and any other value launches
 * damageNotificationLauncher with Unit.
 */
package app.search.handlers

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.findNavController
import ru.mineza.ircodefinder.R
import ru.mineza.ircodefindernec.billing.by_gms.BillingActivity
import ru.mineza.ircodefindernec.main.search.SearchFragment
import androidx.navigation.NavOptions
import selection.ListMode

class SearchNavClickListener(
    private val fragment: SearchFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                fragment.startActivity(Intent(fragment.requireContext(), BillingActivity::class.java))
            }
            1 -> {
                // Pops back to and including navigation_search, so that entry leaves the back
                // stack and Back does not return to it.
                val options = NavOptions.Builder().setPopUpTo(R.id.navigation_search, true).build()
                fragment.findNavController().navigate(R.id.navigation_ir_code_list_ignores, null, options)
            }
            2 -> {
                fragment.selectDevLauncher.launch(ListMode.COMMANDS)
            }
            else -> {
                fragment.damageNotificationLauncher.launch(Unit)
            }
        }
    }
}
