package app.vpn.home

import android.animation.ValueAnimator
import android.content.Intent
import android.net.VpnService
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ad.AdDisplayHelper
import app.ad.AdShop
import app.databinding.FragHomeBinding
import com.dalrerio.protect.MainActivity
import com.dalrerio.protect.app.BindingFragment
import com.dalrerio.protect.app.padLeadingZero
import com.dalrerio.protect.app.toHourMinSec
import com.dalrerio.protect.result.ResultActivity
import com.github.shadowsocks.bg.BaseService.State
import com.google.android.gms.ads.nativead.NativeAd
import connection.ConnectionManager
import connection.ConnectionState
import shadow.ServiceInterface
import shadow.ShadowConnector
import net.galtator.FlagLoader
import net.galtator.ServerConfig
import net.galtator.SpeedMonitor
import ui.StatusBarHelper
import vpn.VpnPermissionContract
import shop.ShopAd

/**
 * Main VPN screen.
 *
 * Displays the current connection state, selected server, elapsed connection
 * time, and native/interstitial ads around the connect and disconnect flow.
 */
class HomeFragment : BindingFragment<FragHomeBinding>(),
    ShadowConnector.Callback {
    private val viewModel: HomeViewModel by viewModels()
    private var serviceState: State = State.Idle
    private var nativeAd: NativeAd? = null
    private var shopAd: ShopAd? = null
    private var resultPending = false
    private var elapsedMillis: Long = 0
    private var vpnPermissionRequested = false

    // The timer posts to its own handler, so its tick can still be removed once the view has left
    // the window.
    private val timerHandler = Handler(Looper.getMainLooper())

    private val timerTick = Runnable {
        // Each tick adds one second to the stored value rather than to the local field, so the
        // count resumes from whatever the view model holds.
        elapsedMillis = (viewModel.elapsedTime.value ?: 0L) + 1000
        viewModel.elapsedTime.value = elapsedMillis
        SpeedMonitor.instance.notifySpeed(elapsedMillis)
        // The tick reschedules itself, and scheduleTimer stops the chain once the state is no
        // longer CONNECTED.
        scheduleTimer()
    }

    private val vpnPermissionLauncher = registerForActivityResult(VpnPermissionContract()) {
        // The connection goes ahead only when the result is false and a permission request was
        // made from this screen; a true result or a launch that did not come from
        // requestVpnAndConnect just re-enables the controls.
        if (it || !vpnPermissionRequested) {
            enableButtons()
        } else {
            resultPending = false
            connect()
            // The flag is cleared after connect so that a repeated result does not start a second
            // connect.
            vpnPermissionRequested = false
        }
    }

    private val nativeAdListener = AdShop.ConnectWay {
        val mainActivity = activity as? MainActivity
        val ad = it as? NativeAd
        // The previous native ad is destroyed before it is replaced, even when the new result is
        // null or the activity is gone.
        if (nativeAd != null) {
            nativeAd?.destroy()
        }
        nativeAd = ad
        // When no activity or no ad is available the field is still updated, so a null result
        // leaves no ad held.
        if (mainActivity == null || ad == null) return@ConnectWay
        val adView = binding.adWrapper.nativeAdView
        AdDisplayHelper.instance.showNativeAd(
            "vvv_nhp", ad, mainActivity, adView
        ) {
            AdShop.forPosition("vvv_nhp").clearConnectWays()
        }
    }

    private val progressAnimator = ValueAnimator.ofInt(0, 100)

    /**
     * Runs a ten second progress animation while the connection state changes,
     * showing an interstitial ad once the state is reached and an ad is loaded;
     * [doConnNext] runs after the ad closes or when the animation ends.
     */
    private fun connectWithAd(conn: Boolean, doConnNext: () -> Unit) {
        val mainActivity = activity as? MainActivity ?: return

        val shop = AdShop.forPosition("vvv_icp")

        shop.requestAd { ad -> shopAd = ad as? ShopAd }
        // A flow that is still running is cancelled first; its listener is only removed when a new
        // flow finishes or shows its ad.
        progressAnimator.cancel()
        progressAnimator.setDuration(10000)
        // Update listeners pile up on this single shared animator, so every path that finishes the
        // flow must call removeAllUpdateListeners.
        progressAnimator.addUpdateListener {
            val progress = it.animatedValue as Int
            // seconds counts the whole seconds of the ten second run: animatedValue 37 gives 3,
            // and 100 gives 10.
            val seconds = (progress / 100f * 10).toInt()
            // From the first to the ninth second an interstitial is shown as soon as an ad has
            // arrived and the service reports the target state (Connected when connecting, Stopped
            // when disconnecting); in that case doConnNext runs only from the ad's close callback.
            if (seconds in 1..9) {
                if (shopAd != null && (if (conn) serviceState == State.Connected else serviceState == State.Stopped)) {
                    // Listeners are removed before cancel so that no later update frame can reach
                    // this branch again and show the ad or run doConnNext a second time.
                    progressAnimator.removeAllUpdateListeners()
                    progressAnimator.cancel()
                    binding.connectionAnimation.cancelAnimation()
                    binding.connectionAnimation.progress = 0f

                    AdDisplayHelper.instance.showInterstitialAd(
                        "vvv_icp", shopAd!!, mainActivity
                    ) {
                        shopAd = null
                        shop.clearConnectWays()
                        doConnNext()
                    }
                }
            } else if (seconds >= 10) {
                progressAnimator.removeAllUpdateListeners()
                progressAnimator.cancel()
                shop.clearConnectWays()
                doConnNext()
            }
        }
        progressAnimator.start()
    }

    /**
     * Requests the native ad shown on this screen.
     */
    private fun loadNativeAd() {
        AdShop.forPosition("vvv_nhp")
            .requestAd(nativeAdListener)
    }

    /**
     * Starts VPN permission flow when needed, then connects automatically after
     * permission is granted.
     */
    private fun requestVpnAndConnect() {
        disableButtons()
        resultPending = false

        val ctx = activity ?: return

        val intent = VpnService.prepare(ctx)
        if (intent != null) {
            vpnPermissionRequested = true
            resultPending = false
            vpnPermissionLauncher.launch(null)
        } else {
            connect()
        }
    }

    /**
     * Opens the result screen after a VPN connect or disconnect finishes.
     */
    private fun openResultPage(isConn: Boolean) {
        // resultPending is set only in the doConnNext callbacks, so the result screen opens once
        // per finished flow and not when the state comes from the service on bind.
        if (!resultPending) return

        activity?.run {
            val intent = Intent(this, ResultActivity::class.java)
            intent.putExtra("conn_result", if (isConn) "connect" else "disconnect")
            startActivity(intent)
        }
        // The flag is cleared even without an activity, so the result is dropped rather than shown
        // later.
        resultPending = false
    }

    /**
     * Stops the local timer and hands the current elapsed time to
     * [SpeedMonitor].
     */
    private fun stopTimer() {
        // The elapsed time is handed over before the value is reset to zero.
        SpeedMonitor.instance.speed = viewModel.elapsedTime.value ?: 0L
        viewModel.elapsedTime.value = 0L
        timerHandler.removeCallbacks(timerTick)
    }

    /**
     * Disconnects, then finishes the flow after an optional interstitial ad.
     */
    private fun disconnectWithAd() {
        disableButtons()
        resultPending = false
        setConnectionState(ConnectionState.STOPPING)
        binding.connectionAnimation.playAnimation()

        ConnectionManager.disconnect()
        connectWithAd(false) {
            // The flag is raised before STOPPED is set, because the observer on that state is what
            // calls openResultPage.
            resultPending = true
            enableButtons()
            setConnectionState(ConnectionState.STOPPED)
        }
    }

    /**
     * Handles the connect/disconnect button tap based on current state.
     */
    private fun toggleConnection() {
        // Any active state, including CONNECTING or STOPPING, leads to disconnect; a null or
        // inactive state leads to connect.
        viewModel.connectionStateLive.value?.takeIf {
            it.isActive()
        }?.also { disconnectWithAd() } ?: requestVpnAndConnect()
    }

    /**
     * Renders country flag and name for the selected server profile.
     */
    private fun showServer(config: ServerConfig) {
        FlagLoader.loadFlag(config, true, binding.serverIcon)
        binding.serverNameText.text = config.name
    }

    /**
     * Maps an app connection state to status button and server card text.
     */
    private fun updateUi(state: ConnectionState) {
        showServer(SpeedMonitor.instance.config)

        val statusText = when (state) {
            ConnectionState.CONNECTING -> {
                "CONNECTING"
            }

            ConnectionState.CONNECTED -> {
                binding.connectionAnimation.cancelAnimation()
                binding.connectionAnimation.progress = 0f
                scheduleTimer()
                openResultPage(true)
                "CONNECTED"
            }

            ConnectionState.STOPPING -> {
                stopTimer()
                "CONNECT"
            }

            ConnectionState.STOPPED -> {
                binding.connectionAnimation.cancelAnimation()
                openResultPage(false)
                "CONNECT"
            }

            else -> {
                "CONNECT"
            }
        }

        binding.connectionStatusText.text = statusText
    }

    /**
     * Updates local state and mirrors it into [SpeedMonitor].
     */
    private fun setConnectionState(state: ConnectionState) {
        // A repeated state is ignored, so the observer does not restart the timer or open the
        // result screen twice.
        if (viewModel.connectionStateLive.value == state) return
        viewModel.connectionStateLive.value = state
        SpeedMonitor.instance.state = state
    }

    /**
     * Disables interactive controls while VPN permission or state change is
     * being processed.
     */
    private fun disableButtons() {
        binding.toggleView.isEnabled = false
        binding.serversButton.isEnabled = false
    }

    /**
     * Connects, then finishes the flow after an optional interstitial ad.
     */
    private fun connect() {
        setConnectionState(ConnectionState.CONNECTING)
        ConnectionManager.connect(true)
        binding.connectionAnimation.playAnimation()

        connectWithAd(true) {
            resultPending = true
            enableButtons()
            setConnectionState(ConnectionState.CONNECTED)
        }
    }

    /**
     * Re-enables interactive controls after VPN lifecycle operation finishes.
     */
    private fun enableButtons() {
        binding.toggleView.isEnabled = true
        binding.serversButton.isEnabled = true
    }

    /**
     * Returns the current connection state, defaulting to stopped before the
     * first event.
     */
    private fun getConnectionState(): ConnectionState {
        return viewModel.connectionStateLive.value ?: ConnectionState.STOPPED
    }

    /**
     * Keeps the visible duration timer running only while connected.
     */
    private fun scheduleTimer() {
        // Called from CONNECTED handling and from every tick; in any other state nothing is
        // posted.
        if (getConnectionState() != ConnectionState.CONNECTED) return
        timerHandler.postDelayed(timerTick, 1000L)
    }

    /**
     * Public entry point for the connect flow.
     */
    fun connectVpn() {
        requestVpnAndConnect()
    }

    /**
     * Public entry point for the disconnect flow.
     */
    fun disconnectVpn() {
        disconnectWithAd()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AdShop.forPosition("vvv_nhp")
            .removeConnectWay(nativeAdListener)
        // Pending interstitial callbacks are cleared so none runs against a destroyed view.
        AdShop.forPosition("vvv_icp").clearConnectWays()
        // The timer's next tick is dropped too; a new view restarts it from the CONNECTED state.
        timerHandler.removeCallbacks(timerTick)
        activity?.run {
            serviceBinder.disconnect(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A running connect or disconnect progress is cancelled with the fragment, not with its
        // view: the binding is reused when the view is created again, so the flow ends on it.
        progressAnimator.cancel()
    }

    override fun onResume() {
        super.onResume()
        serviceBinder.startPolling(500L)
    }

    override fun onBindingReady() {
        super.onBindingReady()

        StatusBarHelper.applyTopInset(binding.topBar)
        loadNativeAd()
        binding.toggleView.setOnClickListener { toggleConnection() }
        binding.serversButton.setOnClickListener {
            (activity as? MainActivity)?.selectTab(0)
        }
        viewModel.connectionStateLive.observe(viewLifecycleOwner) {
            updateUi(it ?: ConnectionState.STOPPED)
        }
        viewModel.elapsedTime.observe(viewLifecycleOwner) {
            // toHourMinSec gives hours, minutes and seconds in that order; 3725000 ms shows as
            // 01:02:05 when each part is padded to two digits.
            val d = toHourMinSec(it)
            binding.connectionDurationText.text = "${
                d[0].toString().padLeadingZero()
            }:${
                d[1].toString().padLeadingZero()
            }:${
                d[2].toString().padLeadingZero()
            }"
        }

        serviceBinder.connect(requireActivity(), this)
    }

    /**
     * Declared after onBindingReady but initialised with the fragment, so it exists before
     * onResume and onBindingReady use it.
     */
    private val serviceBinder = ShadowConnector(true)

    override fun onServiceDisconnected() {
        super.onServiceDisconnected()
        setConnectionState(ConnectionState.STOPPED)
    }

    /**
     * The binder is dropped and bound again so that state callbacks keep arriving after the
     * service process dies.
     */
    override fun onBinderDied() {
        super.onBinderDied()
        activity?.run {
            serviceBinder.disconnect(this)
            serviceBinder.connect(this, this@HomeFragment)
        }
    }

    override fun onServiceConnected(service: ServiceInterface) {
        try {
            // service.state is used as an ordinal of State, so its order must match the numbering
            // the service uses.
            when (State.values()[service.state]) {
                State.Connected -> {
                    setConnectionState(ConnectionState.CONNECTED)
                }

                State.Stopped -> {
                    setConnectionState(ConnectionState.STOPPED)
                }

                else -> {
                    // do nothing
                }
            }
        } catch (_: RemoteException) {
            // A failed remote call is treated as a stopped connection.
            setConnectionState(ConnectionState.STOPPED)
        }
    }

    override fun onStateChanged(state: State, profileName: String?, msg: String?) {
        serviceState = state
        if (state == State.Connected) {
            SpeedMonitor.instance.run {
                // The config in use when the connection is reached is kept as the backup config.
                backupConfig = config
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragHomeBinding {
        return FragHomeBinding.inflate(inflater, container, false)
    }

    class HomeViewModel : ViewModel() {
        val connectionStateLive = MutableLiveData<ConnectionState>()
        val elapsedTime = MutableLiveData<Long>()
    }
}
