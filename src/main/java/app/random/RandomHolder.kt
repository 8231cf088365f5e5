/*
 * Supplies a Random kept per thread through a thread-local holder.
 */
package app.random

import java.util.Random

class RandomHolder : RandomProvider() {
    private val random: ThreadLocal<Random> = RandomThreadLocal()
    override fun getRandom(): Random = random.get()
}
