/*
 * Holds the pieces of a key activation screen as stored composable lambdas: a title text, a top
 * app bar built from that title, an input hint and a button label, each read from string
 * resources.
 */
package app.billing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.mineza.ircodefinder.R

object ActivateKeyComposables {

    val activateKeyTitleLambda: @Composable () -> Unit = {
        Text(text = stringResource(R.string.activate_key))
    }

    @OptIn(ExperimentalMaterial3Api::class)
    val activateKeyIconLambda: @Composable () -> Unit = {
        TopAppBar(title = activateKeyTitleLambda)
    }

    val activationKeyHintLambda: @Composable () -> Unit = {
        Text(text = stringResource(R.string.activation_key_field_hint))
    }

    /**
     * The RowScope receiver fits a Button content slot, and uppercase() gives the same result in
     * every locale.
     */
    val activateButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.activate).uppercase())
    }

}
