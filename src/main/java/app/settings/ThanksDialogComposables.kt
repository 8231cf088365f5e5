/*
 * Holds composable lambdas for the thanks dialog as single stored instances: a top bar showing the
 * thanks title, and the confirm button's OK label.
 */
package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.mineza.ircodefinder.R

object ThanksDialogComposables {

    val thanksTitleLambda: @Composable () -> Unit = {
        Text(text = stringResource(R.string.activity_thanks_title))
    }

    /**
     * The opt-in is needed because TopAppBar is marked experimental in Material 3.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    val dialogContentLambda: @Composable () -> Unit = {
        TopAppBar(title = thanksTitleLambda)
    }

    // Content of the confirm button
    val okButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(android.R.string.ok))
    }
}
