package ui.remote

import ircode.IrCode

/** Told which key of a remote was clicked. */
fun interface IrCodeClickListener {
    fun onClick(irCode: IrCode)
}
