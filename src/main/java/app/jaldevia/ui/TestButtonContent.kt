/*
 * Builds the content lambda for a test button: a centered, padded column with the label, a fixed
 * test heading and a pattern progress line.
 */
package app.jaldevia.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.search.model.Code
import ru.mineza.ircodefinder.R

fun TestButtonContent(
    label: String,
    patternIndex: Int,
    patterns: List<Code>
): @Composable RowScope.() -> Unit = {
    Column(
        Modifier.padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(label)
        Text(stringResource(R.string.test_upper))
        // patternIndex is zero-based, so index 0 of 5 patterns passes 1 and 5 as format arguments,
        // and an empty list passes 0 as the total.
        Text(
            stringResource(
                R.string.testing_pattern_of,
                patternIndex + 1,
                patterns.size
            )
        )
    }
}
