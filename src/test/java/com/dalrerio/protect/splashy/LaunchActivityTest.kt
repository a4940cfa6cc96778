/*
 * Checks that the splash screen either shows an ad and moves on, or gives up after its timeout.
 * Each run launches LaunchActivity through Host and idles. It then expects MainActivity to have
 * been started and a given ad show count to be stored in MMKV. Host.reset separates the runs.
 */
package com.dalrerio.protect.splashy

import adstats.AdCountKeys
import app.ad.AdConfig
import com.dalrerio.protect.Host
import com.dalrerio.protect.MainActivity
import com.google.android.gms.ads.MobileAds
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.safer.projectsecurity.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {
    @Before
    fun setUp() = Host.reset()

    /**
     * Passes only if the splash is finishing, MainActivity is the next activity started, and the
     * MMKV show count (0 when unset) equals shows.
     */
    private fun opensMain(splash: LaunchActivity, shows: Int) {
        assertTrue(splash.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(splash.application).nextStartedActivity.component!!.className)
        assertEquals(shows, MMKV.defaultMMKV().decodeInt(AdCountKeys.instance.showCountKey(), 0))
    }

    @Test
    fun splashShowsAnArrivingAdOrGoesOnAfterTheTimeout() {
        Host.startProvider()
        opensMain(Host.launchSplash().also { Host.idle(500) }, 1)
        Host.reset()
        AdConfig.create().saveConfigJson("""{"vvv_oop":[{"aab":"a","bbc":"i","ccd":"i","dde":1}]}""")
        opensMain(Host.launchSplash().also { Host.idle(500) }, 2)

        Host.reset()
        // Every ad load fails and frame callbacks are paused, so 200 idles of 20 ms (4 s in all)
        // leave the splash open with its progress between 1 and 99. A further TIMEOUT_MS idle
        // opens MainActivity, and the count stays at 2.
        MobileAds.failLoads = true
        ShadowChoreographer.setPaused(true)
        val splash = Host.launchSplash()
        repeat(200) { Host.idle(20) }
        assertFalse(splash.isFinishing)
        assertTrue(splash.requireViewById<CircularProgressBar>(R.id.loading).progress in 1f..99f)
        Host.idle(LaunchActivity.TIMEOUT_MS)
        opensMain(splash, 2)
    }
}
