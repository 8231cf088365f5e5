/*
 * Shows the IR code test screen for the brand named in the launching intent, which serves as both
 * the title and the search query. The search runs on the IO dispatcher and fills the ViewModel,
 * which survives recreation. Each non-null code from the screen is sent by launching transmit in
 * lifecycleScope, and null codes are ignored.
 */
package ru.mineza.ircodefindernec.cloud.searchcompatible

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.jaldevia.ui.showIrCodeTest
import app.search.SearchViewModel
import app.search.searchQuery
import app.search.transmit
import app.theme.AppTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Searches the remotes of a brand (EXTRA_BRAND) that are compatible with the user's device: each
 * key's codes can be sent, and a code that works narrows the set to the remotes that hold it.
 */
class SearchCompatibleActivity : ComponentActivity() {
    val viewModel: SearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent or extra gives an empty string rather than null.
        val brand = intent?.getStringExtra("EXTRA_BRAND").orEmpty()
        title = brand
        setContent {
            AppTheme {
                showIrCodeTest(viewModel, transmit = { code -> code?.let { lifecycleScope.launch { transmit(it) } } })
            }
        }
        // Searches only on first creation. After recreation the ViewModel still holds the results,
        // so the query is not repeated.
        if (savedInstanceState == null) lifecycleScope.launch(Dispatchers.IO) { viewModel.searchQuery(brand) }
    }
}
