package activityresult

import kotlin.random.Random

internal class RequestCodeGenerator : Function0<Int> {
    // Random request code in the range [65536, Int.MAX_VALUE]
    override fun invoke(): Int {
        // The bound is exclusive, so the largest result is 2147418111 + 65536 = 2147483647, with
        // no overflow.
        return Random.nextInt(2147418112) + 65536
    }

    companion object {
        val requestCodeGenerator = RequestCodeGenerator()
    }
}
