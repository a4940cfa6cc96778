/*
 * Checks MainActivity's shell: three pager pages behind a three-tab nav bar, tab switching, back
 * handling, reaching the fragments after a recreation, and the mapping of each data-binding layout
 * to its generated class. Each test resets shared state first and starts the app through
 * Host.startApp.
 */
package com.dalrerio.protect

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.chaychan.library.a_2
import com.safer.projectsecurity.R
import net.galtator.ServerConfig
import net.galtator.SpeedMonitor
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() = Host.reset()

    @Test
    fun mainScreenTabsPageAndBackGoesHome() {
        val main = Host.startApp()
        val pager = main.requireViewById<ViewPager>(R.id.frag_container)
        // Each nav child is cast to a_2, whose normalIconRes gives the tab icons in the order
        // server, home, setting.
        val tabs = main.requireViewById<ViewGroup>(R.id.nav).let { bar -> List(bar.childCount) { bar.getChildAt(it) as a_2 } }
        assertEquals(listOf(R.mipmap.ic_server_def, R.mipmap.ic_home_def, R.mipmap.ic_setting_def), tabs.map { it.normalIconRes })
        val pages = List(3) { (pager.adapter as FragmentPagerAdapter).getItem(it) }
        assertEquals(listOf("ServerListFragment", "HomeFragment", "SettingFragment"), pages.map { it.javaClass.simpleName })
        // The app opens on the middle page, home, with the home tab selected.
        assertEquals(1, pager.currentItem)
        assertTrue(tabs[1].isSelected)

        val config = ServerConfig.defaultConfig()
        SpeedMonitor.instance.config = config
        tabs[0].performClick()
        assertEquals(0, pager.currentItem)
        // Opening the server tab gives the server list page the monitor's current config as the
        // very same instance.
        assertSame(config, Host.get(pages[0], "initSelectedConfig"))
        tabs[2].performClick()
        // The indices -1 and 3 fall outside the three pages and leave the pager on page 2.
        main.selectTab(-1)
        main.selectTab(3)
        assertEquals(2, pager.currentItem)

        // Back does not finish the activity; instead it starts the launcher's home screen.
        main.onBackPressed()
        assertFalse(main.isFinishing)
        assertTrue(shadowOf(main).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
    }

    @Test
    fun afterARecreationTheTabsReachTheRestoredFragments() {
        Host.startApp()
        Host.main.recreate()
        Host.idle()
        // After recreate, Host.main holds the new activity, so the tab click and showHomeAndStart
        // must reach the fragments the framework restored; reaching CONNECTING shows that they
        // did.
        val main = Host.main.get()
        main.requireViewById<ViewGroup>(R.id.nav).getChildAt(0).performClick()
        ShadowVpnService.setPrepareResult(null)
        main.showHomeAndStart()
        assertEquals(connection.ConnectionState.CONNECTING, SpeedMonitor.instance.state)
    }

    @Test
    fun eachLayoutBindsToItsClassAndAWrongTagIsRefused() {
        val inflater = LayoutInflater.from(Host.startApp())
        mapOf(
            R.layout.activity_h5 to "ActivityH5", R.layout.activity_main to "ActivityMain",
            R.layout.activity_result to "ActivityResult", R.layout.activity_splashy to "ActivitySplashy",
            R.layout.frag_home to "FragHome", R.layout.frag_server to "FragServer",
            R.layout.frag_setting to "FragSetting", R.layout.item_server to "ItemSelectable",
            R.layout.item_settings to "ItemSettings", R.layout.layout_native_ad_wrapper to "LayoutNativeAdWrapper"
        ).forEach { (layout, name) ->
            assertEquals(name + "BindingImpl",
                DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, null, false).javaClass.simpleName)
        }
        // A root tagged as frag_home but requested as activity_h5 is refused with a message that
        // names both.
        val root = FrameLayout(inflater.context).apply { tag = "layout/frag_home_0" }
        val e = assertThrows(IllegalArgumentException::class.java) {
            DataBinderMapperImpl().getDataBinder(null, root, R.layout.activity_h5)
        }
        assertEquals("The tag for activity_h5 is invalid. Received: layout/frag_home_0", e.message)
    }
}
