package app.ircode

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import ircode.IrCode
import ircode.dao.IrCodeDao
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Provides access to the database for the IrCode table.
object RcRepository {
    /**
     * Must be assigned before any call, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var irCodeDAO: IrCodeDao

    // Insert a set of IrCode instances in the database.
    suspend fun insertIrCode(irCodes: List<IrCode>) = withContext(Dispatchers.IO) {
        irCodes.forEach { irCodeDAO.insertIrCode(it) }
    }

    // Update a set of IrCode instances in the database.
    suspend fun updateIrCode(irCodes: List<IrCode>) = withContext(Dispatchers.IO) {
        irCodes.forEach { irCodeDAO.insertIrCode(it) }
    }

    // Delete a set of IrCode instances from the database.
    suspend fun deleteIrCode(irCodes: List<IrCode>) = withContext(Dispatchers.IO) {
        irCodes.forEach { irCodeDAO.deleteIrCode(it) }
    }

    // Delete all IrCode instances of a device from the database.
    suspend fun deleteDevice(deviceName: String) = withContext(Dispatchers.IO) {
        irCodeDAO.deleteDevice(deviceName)
    }

    // Rename a device from oldName to newName throughout the database.
    suspend fun renameDevice(oldName: String, newName: String) = withContext(Dispatchers.IO) {
        irCodeDAO.renameDevice(oldName, newName)
    }

    suspend fun exportCSV(
        context: Context, fileName: String, deviceName: String?
    ): Uri = withContext(Dispatchers.IO) {
        val file = File(context.applicationContext.filesDir, "$fileName.csv").also {
            // Any earlier file with this name is removed first, because the rows below are
            // appended and would otherwise follow the old contents.
            if (it.exists()) it.delete()
            it.createNewFile()
        }
        var irCodes = irCodeDAO.getAll()
        // A null deviceName exports every stored code.
        if (deviceName != null)
            irCodes = irCodes.filter { it.deviceLabel == deviceName }

        irCodes.forEach {
            // Each row reopens the file in append mode, so rows stay in query order, one line per
            // code.
            FileOutputStream(file, true).use { out ->
                out.write("$it\n".toByteArray())
            }
        }
        FileProvider.getUriForFile(
            context, "${context.packageName}.fileprovider", file)
    }

    /**
     * Unlike the other methods, this query runs on the caller's dispatcher.
     */
    suspend fun isInIgnoreList(hexcode: String) : Boolean =
        irCodeDAO.countIgnoredByHexcode(hexcode) != 0
}
