/*
 * Holds one composable lambda showing the search hint string, used as the search field's
 * placeholder.
 */
package app.cloud

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.mineza.ircodefinder.R

object SearchHintSingletons {
    val searchHint: @Composable () -> Unit = {
        Text(stringResource(R.string.search_hint))
    }
}
