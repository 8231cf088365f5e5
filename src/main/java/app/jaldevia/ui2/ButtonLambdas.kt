/*
 * Holds the Compose content lambdas placed inside buttons: back, forward, play and stop icons,
 * plus the test and manual-testing labels from string resources. Each one has RowScope as
 * receiver, so it can be passed directly as a Material 3 button's content.
 */
package app.jaldevia.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.mineza.ircodefinder.R
import java.util.Locale

/**
 * The icons pass null as content description, so they are not announced on their own, and the
 * AutoMirrored arrows flip in right-to-left layouts.
 */
val textButtonIconLambda: @Composable RowScope.() -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
}

val elevatedButtonTextLambda: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.test_upper))
}

val textButtonLabelLambda: @Composable RowScope.() -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowForward, null)
}

val buttonStopIconLambda: @Composable RowScope.() -> Unit = {
    Icon(painterResource(R.drawable.ic_stop_white_24dp), null)
}

val buttonPlayIconLambda: @Composable RowScope.() -> Unit = {
    Icon(Icons.Filled.PlayArrow, null)
}

/**
 * Locale.ROOT keeps the uppercasing the same in every device language, for example for a Turkish
 * i.
 */
val manualTestButtonLambda: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.go_to_manual_testing).uppercase(Locale.ROOT))
}
