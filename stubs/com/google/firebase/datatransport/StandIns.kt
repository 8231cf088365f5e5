/*
 * Stand-ins for library internals that the build knows only by shrunk names (the Firebase data transport registrar). They declare
 * only the members that the recovered library files of this tree use, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package com.google.firebase.datatransport

object TransportRegistrar {
    @JvmStatic
    fun a(container: ma.v_2): Any? = null

    @JvmStatic
    fun b(container: ma.v_2): Any? = null
}
