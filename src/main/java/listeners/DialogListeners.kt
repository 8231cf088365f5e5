/*
 * DialogCancelListener is the same class, so it implements only OnDismissListener and does
 * nothing.
 */
package listeners

import android.content.DialogInterface

/**
 * A dialog's dismiss listener with nothing to do: the dialog closes by itself. kind tells the
 * dialogs that set it apart.
 */
class DialogDismissListener(val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {}
}

typealias DialogCancelListener = DialogDismissListener
