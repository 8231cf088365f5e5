package ui.remote

/** Told which key of a remote was clicked: listener.IrCodeListener, which MultiTaskHandler implements. */
typealias IrCodeClickListener = listener.IrCodeListener
