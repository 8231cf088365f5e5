package ru.mineza.ircodefindernec.main.search

import ircode.IrCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ircode.InsertIrCodeCoroutine

// Hands the single code as a list to the repository on the IO dispatcher
suspend fun sendListCoroutine(irCode: IrCode) {
    val list = listOf(irCode)
    // This suspends until the insert finishes, so the caller resumes only after it completes.
    withContext(Dispatchers.IO, InsertIrCodeCoroutine(list))
}
