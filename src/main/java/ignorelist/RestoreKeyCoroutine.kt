/*
 * Removes one IrCode from the ignore list off the calling thread.
 */
package ignorelist

import app.ircode.deleteFromIgnoreList
import ircode.IrCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun restoreKey(key: IrCode) {
    // deleteFromIgnoreList takes a list, so the key is wrapped as a single-element list.
    val list = listOf(key)
    withContext(Dispatchers.IO) {
        deleteFromIgnoreList(list)
    }
}
