/*
 * Immutable screen state that the ViewModel replaces with copy() on each change.
 */
package app.billing

data class ActivationState(
    val isLoading: Boolean = false,
    val activationKey: String = "",
    val statusText: String = ""
)
