package app.http.await

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.delay

class RetryAwait<T>(
    times: Long,
    private val call: gd.a_2<T>,
    private val test: suspend Throwable.() -> Boolean,
    private val delay: Long
) : gd.a_2<T> {

    /**
     * Long.MAX_VALUE means unlimited and is never decremented.
     */
    var remaining: Long = times

    override suspend fun e(): T {
        return try {
            call.e()
        } catch (e: Throwable) {
            // Cancellation ends the retries: a cancelled call is not retried.
            if (e is CancellationException) throw e
            // the check uses the count from before this attempt was deducted
            val remainingTimes = remaining
            if (remainingTimes != Long.MAX_VALUE) {
                remaining = remainingTimes - 1
            }
            val shouldRetry = test(e)
            // With times = 2 the call runs at most three times: the checks see 2, then 1, then 0,
            // and the last error is rethrown.
            if (remainingTimes > 0 && shouldRetry) {
                delay(delay)
                // Retries recurse, so each attempt adds a stack frame.
                return e()
            } else {
                throw e
            }
        }
    }
}
