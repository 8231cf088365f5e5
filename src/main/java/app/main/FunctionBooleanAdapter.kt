/*
 * Adapts a Kotlin lambda to the splash screen's keep-on-screen callback, so each check just runs
 * the lambda.
 */
package app.main

import androidx.core.splashscreen.SplashScreen
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function returning a boolean as a [SplashScreen.KeepOnScreenCondition].
 */

class FunctionBooleanAdapter(private val function: () -> Boolean) : SplashScreen.KeepOnScreenCondition, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun shouldKeepOnScreen(): Boolean = function()

    /**
     * Equal to any adapter-style condition wrapping the same lambda, which matches hashCode below.
     */
    override fun equals(other: Any?): Boolean = (other is SplashScreen.KeepOnScreenCondition) && (other is FunctionAdapter) && (function == other.getFunctionDelegate())

    override fun hashCode(): Int = function.hashCode()
}
