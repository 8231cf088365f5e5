/*
 * A fun interface, so a lambda that takes the picked IrCode can stand in for it.
 */
package listener

import ircode.IrCode

/** Told which key was picked: a key of the edited remote, or of a remote a widget's key is chosen from. */
fun interface IrCodeListener {
    fun onItemSelected(code: IrCode)
}
