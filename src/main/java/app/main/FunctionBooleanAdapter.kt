package app.main

import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function returning a boolean as a [v4.c_2.a_2] condition.
 */

class FunctionBooleanAdapter(private val function: () -> Boolean) : v4.c_2.a_2, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun b(): Boolean = function()

    /**
     * Equality follows the wrapped function, consistent with hashCode, so two adapters around one
     * lambda are equal.
     */
    override fun equals(other: Any?): Boolean = (other is v4.c_2.a_2) && (other is FunctionAdapter) && (function == other.getFunctionDelegate())

    override fun hashCode(): Int = function.hashCode()
}
