/*
 * Finds Throwable's public one-argument addSuppressed method once, when AddSuppressedLookup is
 * first accessed, and calls it by reflection; without that method, addSuppressed returns and
 * nothing happens.
 */
package app.compat

import java.lang.reflect.Method

/**
 * Вызывает Throwable.addSuppressed через рефлексию, если такой метод найден.
 */
class ThrowableSuppressor {

    fun addSuppressed(cause: Throwable, exception: Throwable) {
        val method = AddSuppressedLookup.addSuppressedMethod ?: return
        // Method.invoke wraps anything the target throws in InvocationTargetException.
        method.invoke(cause, exception)
    }

    object AddSuppressedLookup {
        val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            addSuppressedMethod = methods
                .firstOrNull {
                    it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
                }
        }
    }
}
