package ru.mineza.ircodefindernec.main.search

import android.content.Intent
import ircode.IrCode
import ru.mineza.ircodefindernec.billing.by_gms.BillingActivity

// Opens the save screen for the code when allowed, the billing screen otherwise
class SaveOrBillingHandler(private val f: SearchFragment, private val irCode: IrCode) : (Boolean) -> Unit {
    /**
     * Only the success path passes the code, as EXTRA_HEXCODE. On failure the billing screen opens
     * without any extras.
     */
    override fun invoke(isSuccess: Boolean) {
        val intent = if (isSuccess) Intent(f.requireActivity(), SaveNewKeyActivity::class.java)
                .putExtra("EXTRA_HEXCODE", irCode.hexcode)
        else Intent(f.requireActivity(), BillingActivity::class.java)
        f.startActivity(intent)
    }
}
