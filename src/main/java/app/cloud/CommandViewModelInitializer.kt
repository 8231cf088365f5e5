/*
 * A factory function that ignores the creation extras and builds a ListCommandViewModel from the
 * link, brand title and model title it captured.
 */
package app.cloud

import androidx.lifecycle.viewmodel.CreationExtras

class CommandViewModelInitializer(private val link: String, private val brandTitle: String, private val modelTitle: String) : (CreationExtras) -> ListCommandViewModel {
    override fun invoke(extras: CreationExtras): ListCommandViewModel {
        return ListCommandViewModel(link, brandTitle, modelTitle)
    }
}
