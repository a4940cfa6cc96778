// Stand-in for the VPN engine's service connection (engine not rebuilt here): instead of binding to a service
// in another process it registers the callback with the in-process service.CoreService.
package shadow

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.bg.BaseService
import service.CoreService

/**
 * [listenForDeath] is accepted and has no effect: the engine runs in this process, so its binder
 * never dies and onServiceDisconnected / onBinderDied are never called.
 */
class ShadowConnector(@Suppress("UNUSED_PARAMETER") listenForDeath: Boolean) {

    interface Callback {
        fun onServiceConnected(service: ServiceInterface) {}
        fun onServiceDisconnected() {}
        fun onBinderDied() {}
        fun onStateChanged(state: BaseService.State, profileName: String?, msg: String?) {}
    }

    private class Connection(val callback: Callback)

    @Volatile
    private var connection: Connection? = null

    // Read by CoreService when it reports a state; null once disconnected.
    internal val callback: Callback?
        get() = connection?.callback

    private val service = object : ServiceInterface {
        override fun getState(): Int = CoreService.state.ordinal
    }

    /**
     * Registers [callback] for state reports and posts onServiceConnected on the main looper,
     * unless disconnect comes first. A second connect replaces the callback.
     */
    fun connect(activity: Context, callback: Callback) {
        val conn = Connection(callback)
        connection = conn
        CoreService.register(this)
        Handler(Looper.getMainLooper()).post {
            if (connection === conn) callback.onServiceConnected(service)
        }
    }

    /** Unregisters the callback; nothing reaches it afterwards. */
    fun disconnect(activity: Context) {
        CoreService.unregister(this)
        connection = null
    }

    /**
     * Does nothing: the stand-in has no traffic statistics to poll, and state changes are
     * reported as they happen.
     */
    fun startPolling(ms: Long) {
    }
}
