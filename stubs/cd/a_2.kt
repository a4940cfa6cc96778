// Stand-in for RxHttp's call factory (RxHttp is not served by any registry): an OkHttpClient and the
// okhttp3.Request it runs.
package cd

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import tasks.AwaitManager

class a_2(val client: OkHttpClient, val request: Request) {

    /**
     * A GET of [url] through AwaitManager's client.
     */
    constructor(url: String) : this(AwaitManager.client, Request.Builder().url(url).build())

    fun newCall(): Call = client.newCall(request)
}
