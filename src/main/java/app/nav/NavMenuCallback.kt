/*
 * Routes bottom navigation menu selections. Reselecting the current item is swallowed when a
 * reselect listener is set. Otherwise the item goes through NavigationUI, using the NavController
 * held by the select listener.
 */
package app.nav

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.dispatch.SwitchCallback
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI

class NavMenuCallback(private val navView: BottomNavigationView) : MenuBuilder.Callback {
    override fun onMenuModeChange(menu: MenuBuilder) = Unit
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        navView.reselectListener?.let {
            if (item.itemId == navView.selectedItemId) {
                return true
            }
        }
        // The cast that follows fails unless the select listener is a SwitchCallback whose target
        // is a NavController.
        val listener = navView.selectedListener
        if (listener != null) {
            // the select handler navigates with its captured NavController
            val navController = (listener as SwitchCallback).target as NavController
            // Failed navigation returns true and stops here; successful navigation, or no listener
            // at all, falls through to false.
            if (!NavigationUI.onNavDestinationSelected(item, navController)) return true
        }
        return false
    }
}
