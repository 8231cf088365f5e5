package remote

import ircode.IrCode

/** Told which key of the edited remote was clicked. */
fun interface KeyClickListener {
    fun onKeyClick(irKey: IrCode)
}
