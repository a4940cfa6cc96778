/*
 * Checks ResultActivity as the home toggle opens it after a connect and after a disconnect: the
 * outcome text and image, the server flag and name, the elapsed time and the native ad. open()
 * builds the activity from the intent the app last started, so each check first connects or
 * disconnects.
 */
package com.dalrerio.protect.result

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalrerio.protect.Host
import com.safer.projectsecurity.R
import net.galtator.SpeedMonitor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import server.ServerRepository

@RunWith(RobolectricTestRunner::class)
class ResultActivityTest {
    @Before
    fun setUp() = Host.reset()

    private fun open() = Robolectric.buildActivity(ResultActivity::class.java,
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
    private fun <T : View> Activity.v(id: Int) = findViewById<T>(id)!!
    private fun ResultActivity.text(id: Int) = v<TextView>(id).text.toString()
    /**
     * Gives the resource id that the ImageView's drawable was created from.
     */
    private fun ResultActivity.res(id: Int) = shadowOf(v<ImageView>(id).drawable).createdFromResId
    private fun ResultActivity.time() = listOf(R.id.tv_tim_hour, R.id.tv_tim_min, R.id.tv_tim_sec).joinToString(":") { text(it) }
    private fun ResultActivity.check(text: String, image: Int, time: String) {
        assertEquals(text, text(R.id.conn_result_text))
        assertEquals(image, res(R.id.conn_result_img))
        // These server values belong to localServers[1], which both outcomes use.
        assertEquals(R.mipmap.unitedkingdom, res(R.id.server_ic))
        assertEquals("United KingDom - London", text(R.id.server_nat_nam))
        assertEquals(time, time())
        assertEquals(View.GONE, v<View>(R.id.ad_holder).visibility)
        assertEquals("Native ad of unit local-native-result-1", text(R.id.ad_app_desc))
    }

    @Test
    fun showsTheOutcomeWithLiveThenFinalTime() {
        val toggle = Host.startApp().v<View>(R.id.btn_toggle)
        SpeedMonitor.instance.config = ServerRepository.getInstance().localServers[1]
        ShadowVpnService.setPrepareResult(null)
        toggle.performClick()
        Host.idle()
        val c = open()
        val connected = c.get()
        connected.check("Connected successfully", R.mipmap.ic_result_connected, "00:00:00")
        Host.idle(2000)
        // While the connection runs, the time is live and ticks with the fake clock.
        assertEquals("00:00:02", connected.time())
        connected.v<View>(R.id.btn_back).performClick()
        assertTrue(connected.isFinishing)
        c.pause().stop().destroy()
        Host.idle(1000)
        // Once the page is destroyed, its time stays at 00:00:02 while the clock moves on.
        assertEquals("00:00:02", connected.time())

        toggle.performClick()
        Host.idle()
        val disconnected = open().get()
        Host.idle(2000)
        // The disconnect page shows the final 3 s connected (2,000 + 1,000 ms) and stops counting.
        disconnected.check("Disconnected", R.mipmap.ic_result_disconnected, "00:00:03")
    }
}
