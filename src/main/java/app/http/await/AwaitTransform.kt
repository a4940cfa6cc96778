/*
 * Adapters over gd.a_2: awaitResult runs e() and turns its value or any Throwable into a Result,
 * and retry wraps the call in RetryAwait.
 */
package app.http.await

suspend fun <T> gd.a_2<T>.awaitResult(): Result<T> = try {
    Result.success(e())
} catch (e: Throwable) {
    Result.failure(e)
}

suspend fun <T> gd.a_2<T>.awaitResultAndCall(callback: (T)-> Unit): Result<T> =
    awaitResult().onSuccess(callback)


fun <T> gd.a_2<T>.retry(
    times: Long = Long.MAX_VALUE,
    delay: Long = 0L,
    test: suspend Throwable.() -> Boolean = { true }
): gd.a_2<T> = RetryAwait(times, this, test, delay)
