/*
 * Supplies upper-cased button text that names the hide or show action from a shared Boolean.
 */
package app.jaldevia.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import ru.mineza.ircodefinder.R

/**
 * The flag is read inside the lambda, so the label recomposes whenever it flips.
 */
fun ToggleLabelContent(visibility: MutableState<Boolean>): @Composable RowScope.() -> Unit = {
    Text(
        stringResource(
            if (visibility.value) R.string.hide_lower else R.string.show_lower
        ).uppercase()
    )
}
