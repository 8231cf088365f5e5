/*
 * Holds the IR command list for one remote link. On creation it launches LoadRemoteCommandsJob on
 * the IO dispatcher, which posts Loading, then Success or Error, into state. Observers read the
 * same object through the read-only commands view. buildCommand turns each RemoteCommand into an
 * IrCode and derives a sort position and a color from keywords in its label. The installation id
 * is read once, at construction, and later sent with statistics.
 */
package app.cloud

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import data.RemoteCommand
import ircode.IrCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.utils.PrefHelper
import app.utils.Result

class ListCommandViewModel(val link: String, val brandTitle: String, val modelTitle: String) : ViewModel() {
    /**
     * Construction throws IllegalArgumentException when PrefHelper.instance is null or returns a
     * null id, so PrefHelper must be set up before this view model is built.
     */
    val prefToken: String = PrefHelper.instance?.getInstallationId()
        ?: throw IllegalArgumentException("PrefHelper instance isn't create")

    val state = MutableLiveData<Result<List<IrCode>>>()

    val commands: LiveData<Result<List<IrCode>>> = state

    init {
        viewModelScope.launch(Dispatchers.IO) {
            LoadRemoteCommandsJob(this@ListCommandViewModel, link).run()
        }
    }

    override fun onCleared() {}

    companion object {
        fun buildCommand(viewModel: ListCommandViewModel, remoteCommandI: RemoteCommand): IrCode {
            val hexcode = remoteCommandI.id
            return IrCode().apply {
                this.hexcode = hexcode
                commandLabel = remoteCommandI.label
                protocolName = remoteCommandI.protocolName
                // The first matching branch wins, so "Power Vol" gets 0, not 2, and "Search" gets
                // 3 because it contains "ch". Unmatched labels get 555. LoadRemoteCommandsJob
                // later overwrites this value with the list index.
                orderPosition = when {
                    remoteCommandI.label.lowercase().run {
                        contains("power") || contains("pwr")
                    } -> 0

                    remoteCommandI.label.lowercase().run {
                        contains("mute")
                    } -> 1

                    remoteCommandI.label.lowercase().run {
                        contains("vol")
                    } -> 2

                    remoteCommandI.label.lowercase().run {
                        contains("ch")
                    } -> 3

                    remoteCommandI.label.lowercase().run {
                        contains("menu") || contains("setup")
                    } -> 4

                    remoteCommandI.label.lowercase().run {
                        contains("source")
                    } -> 5

                    else -> 555
                }
                // Here too the first match wins: "Record" is Red through "rec" before any color
                // word is checked, and "Mute Red" becomes Green through the mute branch.
                this.colorName = when {
                    remoteCommandI.label.lowercase().run {
                        contains("power") || contains("pwr") || contains("rec")
                    } -> "Red"

                    remoteCommandI.label.lowercase().run {
                        contains("mute")
                    } -> "Green"

                    remoteCommandI.label.lowercase().run {
                        contains("red")
                    } -> "Red"

                    remoteCommandI.label.lowercase().run {
                        contains("yellow")
                    } -> "Yellow"

                    remoteCommandI.label.lowercase().run {
                        contains("green")
                    } -> "Green"

                    remoteCommandI.label.lowercase().run {
                        contains("blue")
                    } -> "Blue"

                    else -> "Default"
                }
            }
        }
    }
}
