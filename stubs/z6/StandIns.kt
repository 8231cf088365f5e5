/*
 * Stand-ins for library classes that the build knows only by their shrunk names (the backend of a data transport). They
 * declare only the members that app.dispatch.MultiTaskHandler uses, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "unused")
package z6

import java.net.URL

class Config(val a: Any?, val b: Any?, val c: Any?, val d: Boolean)

class Encoder(val a: Config)

class b_2(val a: Encoder, val g: Int) {
    class a_2(val a: URL, val b: Any?, val c: String?)

    class b_3(val code: Int, val redirect: URL?, val nextRequestMillis: Long)
}
