package app.cloud

import java.util.Objects
import kotlin.jvm.internal.FunctionAdapter
import ru.mineza.ircodefindernec.cloud.CloudActivity
import v4.c_2

// Wraps the activity's condition function as a c_2.a_2 callback.
class BrandFunctionAdapter(
    private val function: CloudActivity.FalseProvider) : c_2.a_2, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function


    override fun b(): Boolean {
        return function()
    }

    override fun equals(other: Any?): Boolean {
        if (other is c_2.a_2 && other is FunctionAdapter) {
            // Equality compares only the wrapped function, matching hashCode, so adapters around
            // one function are equal.
            return Objects.equals(function, other.functionDelegate)
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
