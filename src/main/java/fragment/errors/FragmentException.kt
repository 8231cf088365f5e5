package fragment.errors

import fragments.BaseFragment

/**
 * Carries the fragment the failure belongs to, so handlers can reach it.
 */
abstract class FragmentException(val fragment: BaseFragment, message: String?) : RuntimeException(
    message
)
