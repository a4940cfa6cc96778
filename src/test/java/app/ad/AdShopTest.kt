/*
 * Checks how AdShop fills ad positions from the config that setUp saves: which entry each position
 * loads, the retry delays after failed loads, serving a stored ad again, and loading nothing once
 * a show or click count is reached. Delivered ads reach the shared way callback, which appends
 * them to got, and timing moves only when the tests idle the main looper through Host.idle.
 */
package app.ad

import adstats.AdCountKeys
import android.os.Looper
import com.dalrerio.protect.Host
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdShopTest {
    private val got = mutableListOf<Any?>()
    private val way = AdShop.ConnectWay { got += it }

    @Before
    fun setUp() {
        // Resets, runs the tasks still queued on the main looper, then resets again, so anything
        // those tasks changed is cleared before this test's config is saved.
        Host.reset()
        Host.idle()
        Host.reset()
        // Interpolating a List gives its toString, such as [{...}, {...}, {...}], which is a valid
        // JSON array because each element is a JSON object; rev swaps the dde values so that n is
        // highest for vvv_nrp.
        val all = listOf(e("n", "n", 0), e("o", "o", 1), e("i", "i", 2))
        val rev = listOf(e("n", "n", 2), e("o", "o", 1), e("i", "i", 0))
        AdConfig.create().saveConfigJson("""{"vvvc_c":1,"vvvs_s":5,"vvv_oop":$all,"vvv_nrp":$rev,"vvv_icp":$all}""")
    }

    @Test
    fun loadsEachPositionsTypesAndFallsBackOnFailure() {
        assertThrows(IllegalArgumentException::class.java) { AdShop.forPosition("vvv_x") }
        for (pos in listOf("vvv_nrp", "vvv_icp")) {
            AdShop.forPosition(pos).requestAd(way)
            Host.idle()
        }
        AdShop.forPosition("vvv_oop").requestAd(way)
        MobileAds.failLoads = true
        repeat(2) { shadowOf(Looper.getMainLooper()).runOneTask() }
        MobileAds.failLoads = false
        Host.idle()
        // Per the expected list, each position delivers its entry with the highest dde, and
        // vvv_oop still delivers its i entry after two tasks ran while loads failed.
        assertEquals(listOf("n:n", "i:i", "i:i"), got.map(::unit))
    }

    @Test
    fun retriesFiveTimesThenServesFromCache() {
        val shop = AdShop.forPosition("vvv_icp")
        MobileAds.failLoads = true
        shop.requestAd { got += "old" }
        Host.idle()
        MobileAds.failLoads = false
        shop.requestAd(way)
        // The first load failed and the next attempt lands 10,000 ms later, so nothing has arrived
        // at 9,999 ms and one ad arrives at the next millisecond.
        Host.idle(9999)
        assertEquals(listOf<Any>(), got)
        Host.idle(1)
        val ad = got.single()
        shop.requestAd(way)
        assertSame(ad, got.last())
        shop.recycle()
        MobileAds.failLoads = true
        shop.requestAd(way)
        Host.idle(10000)
        MobileAds.failLoads = false
        // The attempt at 10 s failed, so the following one waits 60 s more: there is no ad at
        // 59,999 ms and a new one at 60,000.
        Host.idle(59999)
        assertEquals(2, got.size)
        Host.idle(1)
        assertNotSame(ad, got.last())
        shop.recycle()
        MobileAds.failLoads = true
        shop.requestAd(way)
        Host.idle(70000)
        MobileAds.failLoads = false
        Host.idle(600000)
        assertEquals(3, got.size)
        shop.requestAd(way)
        Host.idle()
        assertEquals(4, got.size)
    }

    @Test
    fun loadsNothingPastACap() {
        // The counts written, 5 shows and 1 click, equal the config's vvvs_s and vvvc_c values;
        // each count is set back to 0 before the next key is tried.
        for ((key, n) in listOf(AdCountKeys.instance.showCountKey() to 5, AdCountKeys.instance.clickCountKey() to 1)) {
            MMKV.defaultMMKV().encode(key, n)
            AdShop.forPosition("vvv_icp").requestAd(way)
            Host.idle(100000)
            assertEquals(listOf<Any>(), got)
            MMKV.defaultMMKV().encode(key, 0)
        }
    }

    private fun unit(ad: Any?) = when (ad) {
        is r6.a_2 -> "o:" + ad.adUnitId
        is z6.a_2 -> "i:" + ad.adUnitId
        is NativeAd -> "n:" + ad.b().substringAfterLast(' ')
        else -> null
    }

    private fun e(t: String, u: String, p: Int) = """{"aab":"x","bbc":"$u","ccd":"$t","dde":$p}"""
}
