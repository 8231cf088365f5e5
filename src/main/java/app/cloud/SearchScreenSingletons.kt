/*
 * Holds composable lambdas created once for the compatible-search button's content and the search
 * hint, so callers reuse the same instances.
 */
package app.cloud

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.mineza.ircodefinder.R

object SearchScreenSingletons {
    /**
     * The RowScope receiver lets this lambda fill a Material3 button's content slot.
     */
    val searchCompatibleButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.search_compatible_rc))
    }

    val searchHint: @Composable () -> Unit = {
        Text(stringResource(R.string.search_hint))
    }
}
