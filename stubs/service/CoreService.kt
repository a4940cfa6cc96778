// Stand-in for the VPN engine's background service (a device VPN, not rebuilt here): an in-process state
// machine. No tunnel is opened and no traffic flows; it only moves Connecting -> Connected and
// Stopping -> Stopped and reports each state to the connected ShadowConnector callbacks on the main looper.
package service

import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.bg.BaseService.State
import com.github.shadowsocks.database.e_2
import java.util.concurrent.CopyOnWriteArraySet
import shadow.ShadowConnector

object CoreService {
    /** Time from Connecting to Connected, and from Stopping to Stopped. */
    const val TRANSITION_DELAY_MS = 1000L

    private val lock = Any()
    private val connectors = CopyOnWriteArraySet<ShadowConnector>()

    // Raised by every start, stop and reset, so a pending Connected or Stopped from an earlier
    // call is dropped. Guarded by lock.
    private var generation = 0

    // The profile of the last start, named in the Stopping and Stopped reports. Guarded by lock.
    private var runningProfile: e_2? = null

    /** The engine's current state: Stopped until the first start. Read by tests. */
    @Volatile
    var state: State = State.Stopped
        private set

    /** The profile the next start uses, set by SwitchActivity.startAction. Read by tests. */
    @Volatile
    var activeProfile: e_2? = null
        internal set

    /**
     * Starts the engine with the active profile: Connecting now, Connected after
     * [TRANSITION_DELAY_MS]. A start while running restarts with the active profile. Without an
     * active profile nothing happens.
     */
    @JvmStatic
    fun startService() {
        synchronized(lock) {
            val profile = activeProfile ?: return
            runningProfile = profile
            transition(State.Connecting, State.Connected, profile.name)
        }
    }

    /**
     * Stops the engine: Stopping now, Stopped after [TRANSITION_DELAY_MS]. Nothing happens when it
     * is already Stopped (or Idle).
     */
    @JvmStatic
    fun stopService() {
        synchronized(lock) {
            if (state == State.Stopped || state == State.Idle) return
            transition(State.Stopping, State.Stopped, runningProfile?.name)
        }
    }

    /**
     * Test helper: back to Stopped with no active profile and no connected callbacks; a pending
     * Connected or Stopped is dropped.
     */
    @JvmStatic
    fun reset() {
        synchronized(lock) {
            generation++
            state = State.Stopped
            activeProfile = null
            runningProfile = null
            connectors.clear()
        }
    }

    internal fun register(connector: ShadowConnector) {
        connectors.add(connector)
    }

    internal fun unregister(connector: ShadowConnector) {
        connectors.remove(connector)
    }

    // Called with lock held, so the reports are queued in the order the states are set.
    private fun transition(first: State, last: State, profileName: String?) {
        state = first
        val gen = ++generation
        val main = Handler(Looper.getMainLooper())
        main.post { report(first, profileName) }
        main.postDelayed({
            val reached = synchronized(lock) {
                if (gen == generation) {
                    state = last
                    true
                } else {
                    false
                }
            }
            if (reached) report(last, profileName)
        }, TRANSITION_DELAY_MS)
    }

    // Runs on the main looper; only connectors still connected at this moment are told.
    private fun report(state: State, profileName: String?) {
        for (connector in connectors) {
            connector.callback?.onStateChanged(state, profileName, null)
        }
    }
}
