/*
 * Click action that opens SearchCompatibleActivity and passes the brand from the cloud view
 * model's latest message event as the EXTRA_BRAND string.
 */
package ru.mineza.ircodefindernec.cloud

import android.content.Intent
import ru.mineza.ircodefindernec.cloud.searchcompatible.SearchCompatibleActivity

class NavigateSearchCompatibleAction(
    private val receiver: ListModelFragment
) : () -> Unit {
    override fun invoke() {
        // With no event yet, an empty brand is sent.
        val brand = receiver.cloudViewModel.messageEvents.value?.content ?: ""
        val context = receiver.requireContext()
        val intent = Intent(context, SearchCompatibleActivity::class.java)
        intent.putExtra("EXTRA_BRAND", brand)
        context.startActivity(intent)
    }
}
