/*
 * Adapts a ListModelFragment.BrandObserver into a LiveData Observer by calling it as a function of
 * T. Equality and hash follow that function.
 */
package ru.mineza.ircodefindernec.cloud

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

@Suppress("UNCHECKED_CAST")
class LambdaObserver<T>(
    function: ListModelFragment.BrandObserver
) : Observer<T>, FunctionAdapter {
    private val function = function as (T) -> Unit

    override fun onChanged(value: T) = function.invoke(value)

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Another observer is equal when it is also a FunctionAdapter whose function delegate equals
     * this wrapped function.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
            other is FunctionAdapter &&
            function == other.functionDelegate
    }

    override fun hashCode() = function.hashCode()
}
