/*
 * Drives HomeFragment inside a MainActivity started by Host.startApp, clicking its toggle and
 * reading its views, the SpeedMonitor singleton and CoreService's engine state. The tests cover
 * the VPN permission prompt, connecting with and without an ad available, disconnecting, engine
 * binder callbacks, the home native ad, and rebuilds of the view or activity during a connection.
 * Timing runs on Robolectric's fake clock through Host.idle, and results() reports which result
 * pages were started.
 */
package app.vpn.home

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.RemoteException
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ad.AdShop
import com.dalrerio.protect.Host
import com.dalrerio.protect.MainActivity
import com.github.shadowsocks.bg.BaseService.State
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAdView
import com.safer.projectsecurity.R
import connection.ConnectionState.*
import net.galtator.ServerConfig
import net.galtator.SpeedMonitor
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import server.ServerRepository
import service.CoreService
import shadow.ServiceInterface
import ui.SwitchActivity

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private lateinit var main: MainActivity
    private lateinit var home: HomeFragment
    private val monitor = SpeedMonitor.instance
    private val servers = ServerRepository.getInstance().localServers

    @Before
    fun setUp() {
        Host.reset()
        main = Host.startApp()
        home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
    }

    private fun <T : View> v(id: Int) = home.requireView().findViewById<T>(id)!!
    private fun text(id: Int) = v<TextView>(id).text.toString()
    private fun toggle() = v<View>(R.id.btn_toggle).performClick()
    private fun enabled() = listOf(v<View>(R.id.btn_toggle).isEnabled, v<View>(R.id.btn_servers).isEnabled)
    /**
     * Pops started-activity intents from the application until none is left, so each call also
     * empties that queue; each intent becomes its class's simple name plus its conn_result extra,
     * and intents without a component are skipped.
     */
    private fun results() = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        .mapNotNull { i -> i.component?.let { it.className.substringAfterLast('.') + " " + i.getStringExtra("conn_result") } }.toList()

    @Test
    fun connectAsksPermissionThenConnectsAfterTheAd() {
        monitor.config = servers[1]
        val ask = Intent("ask")
        // A non-null prepare intent means permission is needed, so the toggle starts that intent
        // for a result and disables both buttons until the result comes back.
        ShadowVpnService.setPrepareResult(ask)
        toggle()
        assertEquals(listOf(false, false), enabled())
        assertEquals("ask", shadowOf(main).nextStartedActivityForResult.intent.action)
        // Cancelling the prompt re-enables the buttons and leaves the state STOPPED without
        // connecting.
        shadowOf(main).receiveResult(ask, RESULT_CANCELED, null)
        assertEquals(listOf(true, true), enabled())
        assertEquals(STOPPED, monitor.state)

        toggle()
        shadowOf(main).receiveResult(ask, RESULT_OK, null)
        assertEquals(CONNECTING, monitor.state)
        assertEquals(ServerConfig.toEntity(servers[1]), CoreService.activeProfile)
        val start = SystemClock.uptimeMillis()
        // The running progress animator moves the fake clock on until the flow ends it.
        Host.idle()
        // With an ad available, the connection finishes in under 3,000 ms of fake time.
        assertTrue(SystemClock.uptimeMillis() - start < 3000)
        assertEquals(CONNECTED, monitor.state)
        assertEquals("CONNECTED", text(R.id.conn_stat))
        assertEquals(listOf(true, true), enabled())
        // The duration label counts up from 00:00:00 and advances one second per 1,000 ms idled.
        assertEquals("00:00:00", text(R.id.conn_duration))
        Host.idle(1000)
        assertEquals("00:00:01", text(R.id.conn_duration))
        Host.idle(1000)
        assertEquals("00:00:02", text(R.id.conn_duration))
        assertEquals(listOf("ResultActivity connect"), results())
    }

    @Test
    fun withoutAnAdTheFasterServerConnectsWhenTheProgressEnds() {
        MobileAds.failLoads = true
        // Failing loads plus an emptied vvv_icp stock leave no ad to show.
        AdShop.forPosition("vvv_icp").recycle()
        ShadowVpnService.setPrepareResult(null)
        val start = SystemClock.uptimeMillis()
        toggle()
        val deadline = System.currentTimeMillis() + 5000
        // Polls wall-clock time for up to 5 s, without idling the looper, until CoreService has an
        // active profile.
        while (CoreService.activeProfile == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(CoreService.activeProfile in servers.map(ServerConfig::toEntity))
        Host.idle()
        assertEquals(State.Connected, CoreService.state)
        assertEquals(CONNECTED, monitor.state)
        // Without an ad, connecting waits for the progress to run for at least 10,000 ms of fake
        // time.
        assertTrue(SystemClock.uptimeMillis() - start >= 10000)
        assertEquals(listOf("ResultActivity connect"), results())
    }

    @Test
    fun disconnectStopsTheEngineAndHandsOverTheTime() {
        monitor.config = servers[1]
        ShadowVpnService.setPrepareResult(null)
        toggle()
        Host.idle()
        // Drains the connect result so that only the disconnect result is checked at the end.
        results()
        Host.idle(2000)
        toggle()
        assertEquals(listOf(false, false), enabled())
        assertEquals(STOPPING, monitor.state)
        assertEquals(State.Stopping, CoreService.state)
        // The 2,000 ms spent connected are handed to monitor.speed as soon as the disconnect
        // begins, and the label resets at once.
        assertEquals(2000L, monitor.speed)
        assertEquals("00:00:00", text(R.id.conn_duration))
        Host.idle()
        assertEquals(STOPPED, monitor.state)
        assertEquals(State.Stopped, CoreService.state)
        assertEquals(listOf(true, true), enabled())
        Host.idle(3000)
        assertEquals("00:00:00", text(R.id.conn_duration))
        assertEquals(listOf("ResultActivity disconnect"), results())
    }

    @Test
    fun homeNativeAdIsShownAndThePositionRefilled() {
        assertEquals(View.GONE, v<View>(R.id.ad_holder).visibility)
        assertEquals(View.VISIBLE, v<View>(R.id.ad_content_root).visibility)
        assertEquals("Test ad", text(R.id.ad_app_title))
        assertEquals("Native ad of unit local-native-home-1", text(R.id.ad_app_desc))
        assertEquals("Open", text(R.id.ad_action_btn))
        assertNotNull(v<ImageView>(R.id.ad_app_icon).drawable)
        // Reads AdShop's private adWarehouse through reflection: it holds one ad that is not the
        // one on screen, so the position was refilled after the shown ad was taken.
        val stock = Host.get(AdShop.forPosition("vvv_nhp"), "adWarehouse") as List<*>
        assertEquals(1, stock.size)
        assertNotSame(v<NativeAdView>(R.id.native_ad_view).nativeAd, stock[0])
    }

    @Test
    fun engineCallbacksSetTheStateWithoutAResultPage() {
        // Passes a fake binder whose state is the given State's ordinal, or which throws
        // RemoteException for null; the fragment treats that exception as STOPPED.
        fun bound(s: State?) = home.onServiceConnected(ServiceInterface { s?.ordinal ?: throw RemoteException() })
        bound(State.Connected)
        assertEquals(CONNECTED, monitor.state)
        assertEquals("CONNECTED", text(R.id.conn_stat))
        home.onServiceDisconnected()
        assertEquals(STOPPED, monitor.state)
        bound(State.Connected)
        bound(State.Stopped)
        assertEquals(STOPPED, monitor.state)
        bound(State.Connected)
        bound(null)
        assertEquals(STOPPED, monitor.state)
        assertEquals(emptyList<String>(), results())

        // Starts the engine with servers[0] directly, without going through the toggle.
        SwitchActivity.startAction(ServerConfig.toEntity(servers[0]))
        CoreService.startService()
        Host.idle(1000)
        // Only a new binding reads the running engine's state.
        home.onBinderDied()
        Host.idle()
        assertEquals(CONNECTED, monitor.state)
    }

    @Test
    fun aRebuiltViewKeepsOneTimerAndHandsOverItsTime() {
        ShadowVpnService.setPrepareResult(null)
        toggle()
        Host.idle()
        // Detaching and attaching rebuilds the fragment's view while connected; a label of exactly
        // 3 s and a speed of 3000 show that a single timer kept counting.
        main.supportFragmentManager.beginTransaction().detach(home).commitNow()
        main.supportFragmentManager.beginTransaction().attach(home).commitNow()
        Host.idle(3000)
        assertEquals("00:00:03", text(R.id.conn_duration))
        toggle()
        assertEquals(3000L, monitor.speed)
    }

    @Test
    fun aRecreationDuringTheProgressLeavesTheOldScreenAlone() {
        MobileAds.failLoads = true
        AdShop.forPosition("vvv_icp").recycle()
        ShadowVpnService.setPrepareResult(null)
        toggle()
        val oldToggle = v<View>(R.id.btn_toggle)
        Host.main.recreate()
        Host.idle(11000)
        // The toggle of the replaced screen stays disabled after 11,000 ms, which is past the
        // 10,000 ms progress.
        assertFalse(oldToggle.isEnabled)
    }
}
