/*
 * Stand-ins for a bottom navigation bar's internal listeners, which NavMenuCallback reads by their
 * field names: no job of the app reaches that code, and these hold no logic.
 */
package app.nav

import com.google.android.material.bottomnavigation.BottomNavigationView

val BottomNavigationView.reselectListener: Any? get() = null

val BottomNavigationView.selectedListener: Any? get() = null
