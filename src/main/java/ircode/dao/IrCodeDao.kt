/*
 * Declares the IrCode store. Its suspend methods for counts, reads and writes must be called from
 * a coroutine. Its observe methods return LiveData at once, for the UI to watch.
 */
package ircode.dao

import androidx.lifecycle.LiveData
import ircode.IrCode
import ircode.RcSettings

/**
 * The suspend methods compile to methods that take a continuation and return Object, as
 * IrCodeDaoImpl implements them; the observe methods return LiveData directly.
 */
interface IrCodeDao {
    suspend fun countActive(): Int

    suspend fun countIgnoredByHexcode(hexcode: String): Int

    suspend fun deleteDevice(deviceLabel: String)

    suspend fun deleteIgnored()

    suspend fun deleteIrCode(irCode: IrCode): Int

    suspend fun getAll(): List<IrCode>

    suspend fun insertIrCode(irCode: IrCode): Long

    fun observeByDevice(deviceLabel: String): LiveData<List<IrCode>>

    /**
     * Emits null when the label has no RcSettings.
     */
    fun observeDeviceInfo(deviceLabel: String): LiveData<RcSettings?>

    fun observeDeviceLabels(): LiveData<List<String>>

    fun observeIgnored(): LiveData<List<IrCode>>

    /**
     * Affects every row labelled oldLabel, ignored ones included.
     */
    suspend fun renameDevice(oldLabel: String, newLabel: String)
}
