/*
 * Turns each state of a CSV import into a short toast on the settings fragment's activity. Because
 * it is a plain function object, it can be passed directly as the observer of an import result.
 */
package ru.mineza.ircodefindernec.main.settings

import android.widget.Toast
import app.utils.Result

internal class ImportStatusHandler(private val fragment: SettingsFragment) : (Result<String>) -> Unit {
    override fun invoke(result: Result<String>) {
        when (result) {
            // Loading, Success and Error each show a toast. An error without a message falls back
            // to a fixed text. requireActivity throws if the fragment is detached when a state
            // arrives.
            Result.Loading -> Toast.makeText(
                fragment.requireActivity(),
                "Import started",
                Toast.LENGTH_SHORT
            ).show()
            is Result.Success -> Toast.makeText(
                fragment.requireActivity(),
                result.data,
                Toast.LENGTH_SHORT
            ).show()
            is Result.Error -> Toast.makeText(
                fragment.requireActivity(),
                result.exception.message ?: "Failed import CSV file",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
