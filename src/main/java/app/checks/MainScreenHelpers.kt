/*
 * Gives the main activity two helpers. One reaches the navigation controller through the
 * NavHostFragment registered under nav_host_fragment_activity_main. The other draws a centred
 * screen with the shop URL above a purchase button. The cast in findNavController throws when no
 * NavHostFragment sits under that id, so it depends on that fragment having been added.
 */
package app.checks

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import ru.mineza.ircodefinder.R

object MainScreenHelpers {
    /**
     * The NavController of the activity's NavHostFragment, which is there from onCreate on.
     */
    fun findNavController(activity: AppCompatActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
            .navController

    /**
     * The shop's address and a button that opens it.
     */
    @Composable
    fun BuyButton(url: String, openUrl: () -> Unit) {
        // Surface fills the screen so the theme's surface colour shows behind the column.
        Surface(Modifier.fillMaxSize()) {
            Column(
                Modifier.padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(url, textAlign = TextAlign.Center)
                // The click only invokes openUrl; url is shown as text but never passed to it, so
                // the caller decides what opens.
                Button(onClick = openUrl) { Text(stringResource(R.string.buy_ir_remote)) }
            }
        }
    }
}
