/*
 * Lets each test start from the state a fresh process has, by dropping the singletons that
 * App.onCreate fills and the roots FileProvider has cached.
 */
package ru.mineza.ircodefindernec

import app.syvelor.IrController
import app.utils.PrefHelper
import ircode.IrCodeDatabase

/**
 * Clears what App.onCreate keeps in singletons, so that the next test's App sets them up anew as
 * a fresh process would.
 */
fun resetAppSingletons() {
    IrController.instance = null
    PrefHelper.instance = null
    // Closing the database before dropping the reference releases the open file, which the next
    // test's App opens again.
    IrCodeDatabase.instance?.close()
    IrCodeDatabase.instance = null
    // FileProvider keeps the roots it read, and each test has its own files folder.
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        .get(null) as MutableMap<*, *>).clear()
}
