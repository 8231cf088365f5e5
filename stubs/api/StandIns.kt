/*
 * Stand-ins for library internals that the build knows only by shrunk or renamed names (an HTTP client's calls). They
 * declare only the members that the recovered library files of this tree use, for code that no
 * job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package api

import java.lang.reflect.Method

class Request(val tags: Map<Class<*>, Any?>)

interface ApiCall<T> {
    fun request(): Request
}

interface ApiCallback<T> {
    fun onResponse(call: ApiCall<T>, response: ApiResponse<T>)
    fun onFailure(call: ApiCall<T>, t: Throwable)
}

class RawResponse(val isSuccessful: Boolean)

class ApiResponse<T>(val body: T?, val raw: RawResponse)

class Invocation(val method: Method)
