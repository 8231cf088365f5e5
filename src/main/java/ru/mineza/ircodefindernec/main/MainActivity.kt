/*
 * Hosts the bottom-navigation screens with a toolbar wired to the navigation controller. Creation
 * starts the IR driver, and destruction unregisters its receiver. Observing the saved key count
 * either schedules a review time in preferences or, when no keys are saved, moves the user to the
 * search tab. It also records the button-hold setting as an analytics user property and can open a
 * url passed in the launch intent.
 */
package ru.mineza.ircodefindernec.main

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.navigation.navOptions
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.firebase.analytics.FirebaseAnalytics
import app.checks.MainScreenHelpers
import app.main.MainActivityViewModel
import app.syvelor.IrController
import app.utils.PrefHelper
import ru.mineza.ircodefinder.R
import ru.mineza.ircodefinder.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding
    private val navController by lazy { MainScreenHelpers.findNavController(this) }

    private val prefs = requireNotNull(PrefHelper.instance) { "PrefHelper instance isn't create" }
    private val viewModel by viewModels<MainActivityViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the IR controller singleton is missing; the driver started here is the one
        // whose receiver onDestroy unregisters.
        requireNotNull(IrController.instance) { "IrManager not initialized" }.initDriver()

        requestedOrientation = prefs.getScreenOrientation()

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // These destinations count as top level, so the toolbar shows no up arrow on any of them.
        val topLevel = setOf(
            R.id.navigation_search,
            R.id.navigation_ir_code_list_saved,
            R.id.navigation_ir_code_list_ignores,
            R.id.navigation_settings,
        )
        val appBarConfiguration = AppBarConfiguration(topLevel)

        setupActionBarWithNavController(navController, appBarConfiguration)

        binding.navView.setupWithNavController(navController)
        // The empty listener makes tapping the already selected tab do nothing instead of
        // navigating again.
        binding.navView.setOnItemReselectedListener { }
        // A null count is treated like a non-zero one; only an exact zero redirects to search.
        viewModel.savedIrKeyCount().observe(this) { count ->
            if (count == null || count != 0) {
                // Schedule the first review prompt one week ahead
                if ((prefs.prefs.getLong("PREF_NEXT_SHOW_REVIEW_DIALOG", 0)) == 0L) {
                    // One week in milliseconds is 1000·60·60·24·7 = 604,800,000, which still fits
                    // in Int before being added to the Long time.
                    val date = System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 7
                    prefs.prefs.edit { putLong("PREF_NEXT_SHOW_REVIEW_DIALOG", date) }
                }
                val nowTime = System.currentTimeMillis()
                val next = prefs.isPremium()
            } else {
                // Pops the current destination while saving its state and restores any saved
                // search state, so switching back keeps each tab's stack.
                val options = navOptions {
                    popUpTo(navController.currentDestination!!.id) {
                        saveState = true
                    }
                    restoreState = true
                }
                navController.navigate(R.id.navigation_search, null, options)
            }
        }
        val disabledButtonHold = prefs.prefs.getBoolean(prefs.disableButtonHoldKey, false)
        val analytics = FirebaseAnalytics.getInstance(applicationContext)
        analytics.setUserProperty("disabled_button_hold", disabledButtonHold.toString())
        // A url extra is opened right away; if that fails, the error or a fallback message is
        // toasted and this activity finishes.
        intent?.extras?.getString("url")?.let {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, it.toUri()))
            } catch (e: Exception) {
                Toast.makeText(this, e.message ?: "Error open URL: $it", Toast.LENGTH_LONG).show()
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The outer catch silently covers a missing controller; the inner one logs failures such
        // as a receiver that was never registered.
        try {
            val driver = requireNotNull(IrController.instance) { "IrManager not initialized" }.driver.value
            try {
                driver.context.unregisterReceiver(driver.receiver)
            } catch (e: Exception) {
                e.message
                e.printStackTrace()
            }
        } catch (e: Exception) {
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Menu items whose ids match a navigation destination navigate there; others fall back to
        // default handling.
        return item.onNavDestinationSelected(navController) || super.onOptionsItemSelected(item)
    }
}
