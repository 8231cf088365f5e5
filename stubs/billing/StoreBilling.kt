/*
 * Stand-in for the app store's billing service, which cannot be had here. It answers every
 * purchase as not paid; only a test may record a purchase as paid for itself.
 */
package billing

import android.content.Context

object StoreBilling {
    private val paid = mutableSetOf<String>()

    /** Whether the store completed the purchase of the product. */
    fun purchase(context: Context, productId: String): Boolean = productId in paid

    /** For a test's own call only: the store answers this product as paid. */
    fun setPaidForTest(productId: String) {
        paid.add(productId)
    }
}
