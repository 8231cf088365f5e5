/*
 * Adapts the activity's function so a splash screen can call it as its keep-on-screen condition,
 * and makes adapters compare by the function they wrap.
 */
package app.cloud

import androidx.core.splashscreen.SplashScreen
import java.util.Objects
import kotlin.jvm.internal.FunctionAdapter
import ru.mineza.ircodefindernec.cloud.CloudActivity

// Wraps the activity's condition function as a splash screen's keep-on-screen condition.
class BrandFunctionAdapter(
    private val function: CloudActivity.FalseProvider) : SplashScreen.KeepOnScreenCondition, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function


    override fun shouldKeepOnScreen(): Boolean {
        // Each call asks the function again, so the answer can change between checks.
        return function()
    }

    override fun equals(other: Any?): Boolean {
        if (other is SplashScreen.KeepOnScreenCondition && other is FunctionAdapter) {
            // Matches any object implementing both interfaces whose delegate equals the wrapped
            // function; hashCode uses that same function, so equal adapters hash alike.
            return Objects.equals(function, other.functionDelegate)
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
