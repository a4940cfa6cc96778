/*
 * Drives AdDisplayHelper with ads taken from AdShop: each test shows an ad, counts through next
 * how often the done callback runs, and checks the MMKV show and click counters and whether the
 * shop holds a different ad afterwards.
 */
package app.ad

import adsdk.AdShowError
import adsdk.FullScreenCallback
import adstats.AdCountKeys
import android.net.ConnectivityManager
import android.widget.ImageView
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import appopen.AppOpenUnit
import com.dalrerio.protect.Host
import com.dalrerio.protect.MainActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.safer.projectsecurity.R
import com.tencent.mmkv.MMKV
import interstitial.InterstitialUnit
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdDisplayHelperTest {
    private val h = AdDisplayHelper.instance
    private var next = 0
    private lateinit var a: MainActivity

    @Before
    fun setUp() {
        Host.reset()
        a = Host.startApp()
        Host.reset()
    }

    /**
     * Returns only an ad handed over while requestAd itself runs; one delivered later leaves null.
     */
    private fun cached(pos: String): Any? {
        var ad: Any? = null
        AdShop.forPosition(pos).requestAd { ad = it }
        return ad
    }

    /**
     * Asks once, runs Host.idle, then returns what a second request hands over at once.
     */
    private fun ad(pos: String): Any? {
        cached(pos)
        Host.idle()
        return cached(pos)
    }

    private fun count(key: String) = MMKV.defaultMMKV().decodeInt(key, 0)

    @Test
    fun interstitialCountsRecyclesAndRefills() {
        val k = AdCountKeys.instance
        val shows = count(k.showCountKey())
        val ad = ad("vvv_icp") as InterstitialUnit
        h.showInterstitialAd("vvv_icp", ad, a) { next++ }
        assertEquals(shows + 1, count(k.showCountKey()))
        // Showing the same unit again calls its callback straight away, so next is 10; the first
        // show's +1 arrives only after Host.idle.
        h.showInterstitialAd("vvv_icp", ad, a) { next += 10 }
        assertEquals(10, next)
        Host.idle()
        assertEquals(11, next)
        val cb = Host.get(ad, "callback") as FullScreenCallback
        cb.onAdClicked()
        assertEquals(1, count(k.clickCountKey()))
        val day = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        assertTrue(k.showCountKey().endsWith(day) && k.clickCountKey().endsWith(day))
        // After a show the cache holds a different unit; a failure to show, once idle, replaces it
        // again and runs the done callback, taking next to 12.
        val refill = cached("vvv_icp") as InterstitialUnit
        assertNotSame(ad, refill)
        cb.onAdFailedToShow(AdShowError(1, "x"))
        Host.idle()
        assertNotSame(refill, cached("vvv_icp") as InterstitialUnit)
        assertEquals(12, next)
    }

    @Test
    fun appOpenShowsOnlyWhenFreeAndIsNotRefilled() {
        val ad = ad("vvv_oop") as AppOpenUnit
        val cm = a.getSystemService(ConnectivityManager::class.java)!!
        val net = cm.activeNetworkInfo
        shadowOf(cm).setActiveNetworkInfo(null)
        // The next four shows, with no network, a stopped activity, and each of two stored configs
        // holding 0, each call back before any idling, so next is 4.
        h.showAppOpenAd(ad, a) { next++ }
        shadowOf(cm).setActiveNetworkInfo(net)
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(a)
        h.showAppOpenAd(ad, a) { next++ }
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(a)
        for (c in listOf("""{"vvvs_s":0}""", """{"vvvc_c":0}""")) {
            AdConfig.create().saveConfigJson(c)
            h.showAppOpenAd(ad, a) { next++ }
        }
        assertEquals(4, next)
        // With the stored config emptied, the callback needs Host.idle, and no replacement
        // app-open ad is cached.
        AdConfig.create().saveConfigJson("")
        h.showAppOpenAd(ad, a) { next++ }
        Host.idle()
        assertEquals(5, next)
        assertEquals(null, cached("vvv_oop"))
    }

    @Test
    fun nativeAdBindsViewsAndRefills() {
        val ad = ad("vvv_nrp") as NativeAd
        val v = a.findViewById<NativeAdView>(R.id.native_ad_view)!!
        // A native show calls back at once and binds the ad, its description and its icon to the
        // view; a replacement ad appears only after idling.
        h.showNativeAd("vvv_nrp", ad, a, v) { next++ }
        assertEquals(1, next)
        assertSame(ad, v.nativeAd)
        assertEquals(ad.b(), v.findViewById<TextView>(R.id.ad_app_desc)!!.text)
        assertSame(ad.e().a(), (v.iconView as ImageView).drawable)
        Host.idle()
        assertNotSame(ad, cached("vvv_nrp") as NativeAd)
    }
}
