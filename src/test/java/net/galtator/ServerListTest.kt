/*
 * Drives MainActivity's server tab. The list shows the faster-server default followed by the
 * remote servers, and a tap moves the highlight. The connect button either connects, moves to tab
 * 1 when the chosen server is already connected, or asks before switching away from a live
 * connection. ShadowConnector records the engine's states so the order of stops and starts can be
 * checked.
 */
package net.galtator

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalrerio.protect.Host
import com.dalrerio.protect.MainActivity
import com.github.shadowsocks.bg.BaseService.State
import com.safer.projectsecurity.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService
import server.ServerRepository
import service.CoreService
import shadow.ShadowConnector
import ui.SwitchActivity

@RunWith(RobolectricTestRunner::class)
class ServerListTest {
    private lateinit var main: MainActivity
    private lateinit var list: RecyclerView
    /**
     * Adapter positions run one ahead of this list, since position 0 holds
     * ServerConfig.defaultConfig().
     */
    private val servers get() = ServerRepository.remoteServers.availableServers

    @Before
    fun setUp() = Host.reset()

    private fun open() {
        main = Host.startApp()
        main.selectTab(0)
        Host.idle()
        list = main.requireViewById(R.id.server_list)
    }

    /**
     * Fails with a NullPointerException when position i has no bound holder.
     */
    private fun item(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * The selected state of the first three rows, in position order.
     */
    private fun highlighted() = (0..2).map { item(it).requireViewById<View>(R.id.item_selectable).isSelected }

    private fun tap(i: Int) {
        item(i).performClick()
        Host.idle()
    }

    private fun connect() {
        main.requireViewById<View>(R.id.btn_conn_tv).performClick()
        Host.idle()
    }

    private fun currentTab() = main.requireViewById<androidx.viewpager.widget.ViewPager>(R.id.frag_container).currentItem

    @Test
    fun listShowsFasterServerThenServersWithFlagsAndMovesHighlight() {
        open()
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        assertEquals(listOf(ServerConfig.defaultConfig()) + servers, adapter.data.map { (it as ServerItem).config })
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)
        assertEquals("United States - New York", item(1).requireViewById<TextView>(R.id.name).text)
        val flag = item(1).requireViewById<ImageView>(R.id.icon).drawable
        assertEquals(R.mipmap.unitedstates_r, shadowOf(flag).createdFromResId)
        // Position 0, the faster-server entry, starts highlighted. Tapping position 2 moves the
        // highlight there, and tapping it again leaves it in place.
        assertEquals(listOf(true, false, false), highlighted())
        tap(2)
        assertEquals(listOf(false, false, true), highlighted())
        tap(2)
        assertEquals(listOf(false, false, true), highlighted())
    }

    @Test
    fun connectOrSwitchFollowsTheConnectionState() {
        // a sits at list position 1 and b at position 2.
        val (a, b) = servers[0] to servers[1]
        // VpnService.prepare then returns null, so no permission screen comes before connecting.
        ShadowVpnService.setPrepareResult(null)
        open()
        // The engine's reports, in order; a pending connection to b is running before the switch.
        val seen = mutableListOf<State>()
        ShadowConnector(false).connect(main, object : ShadowConnector.Callback {
            override fun onStateChanged(state: State, profileName: String?, msg: String?) {
                seen += state
            }
        })
        SwitchActivity.startAction(ServerConfig.toEntity(b))
        CoreService.startService()
        Host.idle()
        main.selectTab(0)
        tap(1)
        connect()
        // Choosing a while b is still connecting stops b's pending connection before a starts, and
        // the app moves to tab 1.
        assertEquals(listOf(State.Connecting, State.Stopping, State.Connecting), seen.take(3))
        assertEquals(a, SpeedMonitor.instance.config)
        assertEquals(ServerConfig.toEntity(a), CoreService.activeProfile)
        assertEquals(1, currentTab())

        Host.idle(11000) // the home tab's connect flow (10 s progress, ad) ends connected
        assertEquals(connection.ConnectionState.CONNECTED, SpeedMonitor.instance.state)
        main.selectTab(0)
        Host.idle()
        // Connecting on the server that is already connected only moves to tab 1 and shows no
        // dialog.
        connect()
        assertEquals(1, currentTab())
        assertEquals(null, ShadowDialog.getLatestDialog())

        main.selectTab(0)
        Host.idle()
        tap(2)
        connect()
        // Connecting to b while a is connected asks first. Confirming switches the monitor to b,
        // and the engine ends with Stopping then Stopped.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Whether to disconnect the current connection", dialog.requireViewById<TextView>(android.R.id.message).text)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        Host.idle()
        assertEquals(b, SpeedMonitor.instance.config)
        assertEquals(listOf(State.Stopping, State.Stopped), seen.takeLast(2))
        assertEquals(1, currentTab())
    }
}
