package data

/** A key of a catalogue remote: its hex code (id), label and protocol. */
class RemoteCommand(val id: String, val label: String, val protocolName: String)
