/*
 * Base for runtime exceptions that carry the fragment they concern.
 */
package fragment.errors

import androidx.fragment.app.Fragment

abstract class FragmentException(val fragment: Fragment, message: String?) : RuntimeException(
    message
)
