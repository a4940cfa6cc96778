/*
 * Tests how ErrorReporter keeps reports as error_log_<n>.json files and posts them to a
 * MockWebServer at the upload URL. Reports go newest first, at most 1000 per post, and files are
 * deleted only after a successful answer. Settings.uploadUrl and Guard.blocked are static, so
 * tearDown resets them and clears the report directory.
 */
package errorlog

import app.log.AppLogUploader
import com.dalrerio.protect.Host
import com.dalrerio.protect.app.EagleApp
import java.io.File
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reports.Uploader
import sdk.Settings
import utility.Guard

@RunWith(RobolectricTestRunner::class)
class ErrorReporterTest {
    private val server = MockWebServer()
    private val dir get() = Uploader.getReportDir()!!
    private val ok = """{"success":true}"""

    @Before
    fun setUp() {
        Host.reset()
        // Port 0 lets the system pick any free loopback port.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    @After
    fun tearDown() {
        Settings.uploadUrl = ""
        Guard.blocked = false
        server.shutdown()
        dir.deleteRecursively()
    }

    private fun serve(vararg answers: MockResponse) {
        answers.forEach(server::enqueue)
        Settings.uploadUrl = server.url("/api").toString()
    }

    private fun names() = dir.list()!!.sorted()

    // The next post, once its callback has run on OkHttp's thread.
    private fun posted(): JSONArray {
        // Waits up to 10 s for the request, then up to 10 s more for running calls to drain, so
        // deletions made in the response callback are visible to the asserts.
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/api/error_reports", request.path)
        val client = Host.get(Uploader, "client") as OkHttpClient
        val deadline = System.currentTimeMillis() + 10_000
        while (client.dispatcher.runningCallsCount() > 0 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        return JSONArray(request.body.readUtf8())
    }

    private fun JSONArray.message(i: Int) = JSONObject(getString(i)).getString("message")

    @Test
    fun submittedReportsGoNewestFirstOnStartAndAgainWhenTheNetworkReturns() {
        ErrorReporter.submitReport("old")
        // A 5 ms pause between submits; the next line expects each report in its own file.
        Thread.sleep(5)
        ErrorReporter.submitReport("new")
        assertEquals(2, names().count { it.matches(Regex("error_log_\\d+\\.json")) })
        // The first answer reports failure, so both files remain. The second post, triggered by
        // the network callback, succeeds and removes them.
        serve(MockResponse().setBody("""{"success":false}"""), MockResponse().setBody(ok))
        AppLogUploader.start()
        val sent = posted()
        assertEquals(listOf("new", "old"), listOf(sent.message(0), sent.message(1)))
        assertEquals(2, names().size)
        EagleApp.ReloadCallback().onConnected(null)
        assertEquals(2, posted().length())
        assertEquals(emptyList<String>(), names())
    }

    @Test
    fun onlyThePosted1000AreDeletedAndOnlyOnSuccess() {
        for (t in 1..1001) {
            File(dir, "error_log_$t.json").writeText(JSONObject().put("time", t).put("message", "m$t").toString())
        }
        // A file that is not JSON; it is neither posted nor deleted.
        File(dir, "error_log_0.json").writeText("junk")
        // The answers come in this order: a body that is not JSON, a 500 status despite a success
        // body, then real success. Only the last may delete files.
        serve(MockResponse().setBody("oops"), MockResponse().setResponseCode(500).setBody(ok), MockResponse().setBody(ok))
        // While Guard.blocked is set, checkAndSend must post nothing, as the final request count
        // of 3 confirms.
        Guard.blocked = true
        ErrorReporter.checkAndSend()
        Guard.blocked = false
        repeat(2) {
            ErrorReporter.checkAndSend()
            posted()
        }
        assertEquals(1002, names().size)
        ErrorReporter.checkAndSend()
        val sent = posted()
        // 1000 of the 1001 reports are sent, newest (m1001) first and m2 last. So
        // error_log_1.json, the oldest, stays behind along with the junk file.
        assertEquals(listOf(1000, "m1001", "m2"), listOf(sent.length(), sent.message(0), sent.message(999)))
        assertEquals(listOf("error_log_0.json", "error_log_1.json"), names())
        assertEquals(3, server.requestCount)
    }
}
