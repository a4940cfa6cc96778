// Stand-in for RxHttp's global setup (RxHttp is not served by any registry): the OkHttpClient that
// calls made from a URL use, and a switch that logs each call.
package tasks

import okhttp3.OkHttpClient

object AwaitManager {

    /**
     * The client that cd.a_2(url) runs its request with.
     */
    @JvmStatic
    @Volatile
    var client: OkHttpClient = OkHttpClient()

    /**
     * When true, each call's method, URL and outcome go to logcat. Off by default.
     */
    @Volatile
    var isEnabled: Boolean = false

    /**
     * Makes [client] the one calls use (null keeps the current one) and returns the manager for
     * further setup.
     */
    @JvmStatic
    fun create(client: OkHttpClient?): AwaitManager {
        if (client != null) {
            this.client = client
        }
        return this
    }
}
