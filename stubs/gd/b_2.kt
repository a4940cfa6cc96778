// Stand-in for RxHttp's awaitable of a call and a parser (RxHttp is not served by any registry):
// runs the call through OkHttp on its dispatcher threads and gives the parser's result.
package gd

import android.util.Log
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import tasks.AwaitManager
import java.io.IOException
import kotlin.coroutines.resumeWithException

class b_2<T>(private val call: cd.a_2, private val parser: ld.a_2<T>) : a_2<T> {

    /**
     * Cancelling the awaiting coroutine cancels the HTTP call.
     */
    override suspend fun e(): T = suspendCancellableCoroutine { cont ->
        val httpCall = call.newCall()
        cont.invokeOnCancellation { httpCall.cancel() }
        httpCall.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                log(call, e.toString())
                cont.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                log(call, "HTTP ${response.code}")
                cont.resumeWith(runCatching { response.use { parser.onParse(it) } })
            }
        })
    }

    private fun log(call: Call, outcome: String) {
        if (AwaitManager.isEnabled) {
            Log.d("AwaitManager", "${call.request().method} ${call.request().url} -> $outcome")
        }
    }
}
