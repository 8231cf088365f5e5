package remote

/** The editor's key-click type: listener.IrCodeListener, which SwitchCallback implements. */
typealias KeyClickListener = listener.IrCodeListener
