/*
 * Fetches a remote's commands, converts them to IrCode items and posts the ordered list into
 * ListCommandViewModel.state, posting Loading first and Error on any exception. Commands are
 * grouped by protocol name, and the groups follow ProtocolNames entry order, then name. Each group
 * is sorted by columnsCount and, when there are several protocols, padded with placeholders.
 */
package app.cloud

import data.RemoteCommand
import ircode.IrCode
import network.UserHolder
import ru.mineza.irservice.protocol.ProtocolNames
import app.utils.Result

class LoadRemoteCommandsJob(val viewModel: ListCommandViewModel, private val link: String) {
    suspend fun run() {
        viewModel.state.postValue(Result.Loading)
        try {
            val result = UserHolder.api.loadRemote(134, link)
            val litsCode = mutableListOf<IrCode>()
            val protocolOrder = ProtocolNames.entries.map { it.name }
            val remoteCommandsSortedByProtocolMap: Map<String, List<RemoteCommand>> =
                result.items.groupBy { it.protocolName }.toSortedMap(
                    compareBy<String> { protocolOrder.indexOf(it) }.thenBy { it }
                )
            for ((_, commits) in remoteCommandsSortedByProtocolMap) {
                val commandsOnProtocol = (commits.map { ListCommandViewModel.buildCommand(viewModel, it) }.run {
                    if (size > 1) {
                        // sortedWith is stable, so commands with equal columnsCount keep the order
                        // the server sent.
                        sortedWith(compareBy { it.columnsCount })
                    } else {
                        this
                    }
                }).toMutableList()
                // With several protocols, each group is padded with placeholder items
                if (remoteCommandsSortedByProtocolMap.size > 1) {
                    // Odd-sized groups get 3 placeholders and even ones get 2, so every padded
                    // group is even: 5 becomes 8 and 4 becomes 6.
                    val toAdd = if (commandsOnProtocol.size % 2 != 0) 3 else 2
                    repeat(toAdd) {
                        commandsOnProtocol.add(IrCode(commandLabel = "EMPTY_COMMAND_LABEL_FLAG", hexcode = "", columnsCount = 9999))
                    }
                }
                litsCode.addAll(commandsOnProtocol)
            }
            // Positions are reassigned here, placeholders included, so orderPosition matches the
            // final list order.
            litsCode.forEachIndexed { index, irCode -> irCode.orderPosition = index }
            viewModel.state.postValue(Result.Success(litsCode))
        } catch (e: Exception) {
            viewModel.state.postValue(Result.Error(e))
        }
    }
}
