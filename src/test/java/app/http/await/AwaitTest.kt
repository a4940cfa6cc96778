/*
 * Runs the HTTP await and retry helpers against a local MockWebServer that answers each request
 * with the next queued status and a body of "b" plus that code. The tests check that results carry
 * the body or the HTTP failure, how many requests retry sends, and that a cancelled coroutine
 * stops it.
 */
package app.http.await

import com.dalrerio.protect.Host
import java.net.InetAddress
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AwaitTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        Host.reset()
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    @After
    fun tearDown() = server.shutdown()

    private fun call() = cd.a_2(server.url("/").toString()).asString()

    private fun reply(vararg codes: Int) = codes.forEach { server.enqueue(MockResponse().setResponseCode(it).setBody("b$it")) }

    /**
     * Keeps the first 8 characters of the failure message, which is enough for "HTTP 404".
     */
    private fun Result<*>.error() = exceptionOrNull()!!.message!!.take(8)

    @Test
    fun asStringGivesTheBodyAndResultsCarryFailures() = runBlocking {
        reply(200, 404)
        var got: String? = null
        assertEquals("b200", call().awaitResultAndCall { got = it }.getOrThrow())
        assertEquals("b200", got)
        assertEquals("HTTP 404", call().awaitResultAndCall { fail() }.error())
    }

    @Test
    fun retryRunsAtMostTimesPlusOneWhileTheTestAccepts() = runBlocking {
        reply(500, 502, 503, 500, 200, 500, 404, 200)
        // retry(2) makes three requests (500, 502, 503) and reports the last; retry(1, 10) then
        // gets 500 and 200, and the predicate retries the 500 but stops at the 404, for 3 + 2 + 2
        // = 7 requests.
        assertEquals("HTTP 503", call().retry(2).awaitResult().error())
        assertEquals(3, server.requestCount)
        assertEquals("b200", call().retry(1, 10).e())
        assertEquals("HTTP 404", call().retry(5) { message!!.startsWith("HTTP 500") }.awaitResult().error())
        assertEquals(7, server.requestCount)
    }

    @Test
    fun retryStopsOnceTheCoroutineIsCancelled() = runBlocking {
        var result: Result<String>? = null
        launch {
            // Cancelling before the call means retry finds the coroutine already cancelled, and
            // the CancellationException comes back inside the Result.
            cancel()
            result = call().retry().awaitResult()
        }.join()
        assertTrue(result!!.exceptionOrNull() is CancellationException)
    }
}
