/*
 * Keeps one shared AdShop per supported position key, each holding a list of loaded ads with the
 * newest at the front and a list of listeners. requestAd stores the caller's ConnectWay and stops
 * early while a load is running or when AdDisplayHelper reports a click or show limit. Otherwise
 * it hands over the first cached ad or calls replenish. replenish runs a main-thread coroutine
 * that walks the AdConfig waterfall one entry at a time until one load succeeds, repeating the
 * whole waterfall up to five times, then delivers the newest ad to the first listener.
 */
package app.ad

import android.annotation.SuppressLint
import android.util.Log
import com.dalrerio.protect.app.EagleApp
import java.util.ArrayList
import java.util.Collections
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import p6.e_2
import p6.k_2

class AdShop {

    /**
     * Receives the ad for this position; the argument can be null, because replenish passes
     * adWarehouse.firstOrNull() without checking it.
     */
    fun interface ConnectWay {
        fun deliverAd(ad: Any?)
    }

    companion object Factory {

        /**
         * The four instances are created once, so forPosition returns the same object for a key on
         * every call, and that object's cache, loading flag and listener are shared by all callers
         * of that position.
         */
        private val SHOP_MAP: MutableMap<String, AdShop> = Collections.synchronizedMap(mapOf(
            "vvv_oop" to AdShop("vvv_oop"),
            "vvv_nhp" to AdShop("vvv_nhp"),
            "vvv_nrp" to AdShop("vvv_nrp"),
            "vvv_icp" to AdShop("vvv_icp")
        ))

        /**
         * Any key outside the four in SHOP_MAP throws IllegalArgumentException; the `!!` below
         * relies on the containsKey check and on the map holding no null values.
         */
        fun forPosition(adPosition: String): AdShop {
            if (!SHOP_MAP.containsKey(adPosition)) {
                throw IllegalArgumentException("param [adPosition=${adPosition}] is not supported!")
            }
            return SHOP_MAP[adPosition]!!
        }

    }


    private val adPosition: String

    /**
     * Points at the running replenish coroutine so that a new replenish can cancel the old one
     * before starting.
     */
    private var replenishJob: Job? = null

    /**
     * True from the start of replenish until a success or the fifth failed pass; while it is true,
     * requestAd returns without doing anything.
     */
    private var loading: Boolean = false


    // 水位列表(从该列表首部提取Ad)
    private val adWarehouse: MutableList<Any> = Collections.synchronizedList(ArrayList<Any>())

    // 联系方式列表(从该列表首部取出通知对象)
    private val connectWayBook: MutableList<ConnectWay> = Collections.synchronizedList(ArrayList<ConnectWay>())

    /**
     * 私有构造函数
     */
    private constructor(adPosition: String) {
        this.adPosition = adPosition
    }


    // 类型：o 开屏广告，n 原生广告，i 插页广告
    private fun doLoad(adGroupList: List<AdConfig.AdConfigInfo>, idx: Int = 0, resultCallback: (Boolean) -> Unit) {
        // Tries the waterfall entry at idx; getOrNull gives null past the end, so an empty or
        // exhausted list reports false. Example: entries [o, i] where o fails give checkLoadAgain
        // with idx 1, then i; if i also fails, idx 2 gives null and false. An unknown adType
        // reports false at once and skips any later entries.
        val adGroup = adGroupList.getOrNull(idx)
        if (adGroup == null) resultCallback(false) else when (adGroup.adType) {
            "o" -> doLoadOpenAd(adGroup) {
                checkLoadAgain(resultCallback, adGroupList, idx, it)
            }
            "n" -> doLoadNativeAd(adGroup) {
                checkLoadAgain(resultCallback, adGroupList, idx, it)
            }
            "i" -> doLoadInterAd(adGroup) {
                checkLoadAgain(resultCallback, adGroupList, idx, it)
            }
            else -> resultCallback(false)
        }
    }

    // 失败时尝试列表中的下一个广告
    private fun checkLoadAgain(resultCallback: (Boolean) -> Unit, adGroupList: List<AdConfig.AdConfigInfo>, idx: Int, loadResult: Boolean) {
        // Moves the walk forward from inside each load callback, so entries are tried one after
        // another, never in parallel, and each entry at most once per pass.
        if (loadResult) resultCallback(true) else doLoad(adGroupList, idx + 1, resultCallback)
    }

    @SuppressLint("LogNotTimber")
    private fun doLoadInterAd(adGroup: AdConfig.AdConfigInfo, resultCallback: (Boolean) -> Unit) {
        Log.i("AD_LOG[$adPosition][load]", "doLoadInterAd: info=${adGroup}")
        // The success override b puts the loaded object at index 0 of adWarehouse; the failure
        // override a logs the error code and message. Each branch invokes resultCallback.
        z6.a_2.a(EagleApp.getApp(), adGroup.adUnitId, e_2.a_2().c(), object: z6.b_2() {
            override fun b(interstitialAd: z6.a_2) {
                adWarehouse.add(0, interstitialAd)
                resultCallback.invoke(true)
            }
            override fun a(adError: k_2) {
                Log.i("AD_LOG[$adPosition][load]", "fail, detail: code=${adError.a()}, msg=${adError.c()}")
                resultCallback.invoke(false)
            }
        })
    }

    @SuppressLint("LogNotTimber")
    private fun doLoadNativeAd(adGroup: AdConfig.AdConfigInfo, resultCallback: (Boolean) -> Unit) {
        Log.i("AD_LOG[$adPosition][load]", "doLoadNativeAd: info=${adGroup}")
        // The handler passed to c stores the loaded object at index 0 and reports true; the
        // override g logs the error and reports false.
        p6.d_2.a_2(EagleApp.getApp(), adGroup.adUnitId).c{
            nativeAd -> adWarehouse.add(0, nativeAd)
            resultCallback.invoke(true)
        }.f(d7.b_2.a_2().b(0).a()).e(object: p6.b_2() {
            override fun g(adError: k_2) {
                Log.i("AD_LOG[$adPosition][load]", "fail, detail: code=${adError.a()}, msg=${adError.c()}")
                resultCallback.invoke(false)
            }
        }).a().a(e_2.a_2().c())
    }

    @SuppressLint("LogNotTimber")
    private fun doLoadOpenAd(adGroup: AdConfig.AdConfigInfo, resultCallback: (Boolean) -> Unit) {
        Log.i("AD_LOG[$adPosition][load]", "doLoadOpenAd: info=${adGroup}")
        // Same contract as the other loaders: override b stores the object at the front of
        // adWarehouse and reports true, override a reports false.
        r6.a_2.a(EagleApp.getApp(), adGroup.adUnitId, e_2.a_2().c(), 1, object : r6.a_2.a_3() {
            override fun b(appOpenAd: r6.a_2) {
                // 成功拿到 AppOpenAd
                adWarehouse.add(0, appOpenAd)
                resultCallback.invoke(true)
            }
            override fun a(loadAdError: k_2) {
                // 加载失败
                Log.i("AD_LOG[$adPosition][load]", "fail, detail: code=${loadAdError.a()}, msg=${loadAdError.c()}")
                resultCallback.invoke(false)
            }
        })
    }

    @SuppressLint("LogNotTimber")
    private fun replenish() {
        // Set before launch, so a requestAd call that arrives before the coroutine starts is
        // already ignored.
        loading = true
        replenishJob?.cancel()
        // 首次加载：无延迟，最多尝试 5 次
        replenishJob = GlobalScope.launch(Dispatchers.Main) {
            val adConfig: AdConfig = AdConfig.create()

            // Picks the ad types allowed per position. vvv_oop accepts "o" then "i", the two
            // native positions accept "n", and vvv_icp accepts "i". The else branch passes an
            // empty type list.
            val waterfall: List<AdConfig.AdConfigInfo> = when (adPosition) {
                "vvv_oop" -> {
                    adConfig.findAvailableAds(adPosition, listOf("o", "i"))
                }
                "vvv_nhp",
                "vvv_nrp" -> {
                    adConfig.findAvailableAds(adPosition, listOf("n"))
                }
                "vvv_icp" -> {
                    adConfig.findAvailableAds(adPosition, listOf("i"))
                }
                else -> {
                    adConfig.findAvailableAds(adPosition, emptyList())
                }
            }

            // Turns the callback-based doLoad into a suspending call, so the loop below waits for
            // a whole waterfall pass to finish before deciding on a retry.
            val loadAds: suspend (List<AdConfig.AdConfigInfo>) -> Boolean = { config ->
                suspendCoroutine { continuation ->
                    doLoad(config) {
                        continuation.resume(it)
                    }
                }
            }

            // 首次加载:立即执行
            var i = 1
            while (i <= 5) {
                // 间隔：第4次10s，第5次60s
                val interval = if (i == 4) 10 else if (i == 5) 60 else 0
                Log.i("AD_LOG[$adPosition][load]", "try to load waterfall ad on ${i} time, interval=${interval}s")
                delay(interval * 1000L)
                // 调用加载广告
                if (loadAds(waterfall)) {
                    Log.i("AD_LOG[$adPosition][load]", "success to load waterfall ad on ${i} time")
                    replenishJob?.cancel()
                    replenishJob = null
                    // The next steps do not suspend, so delivery still runs after this coroutine
                    // has cancelled its own job. With no stored listener, the ad just stays cached
                    // for the next requestAd.
                    loading = false

                    // 加载成功，通知
                    connectWayBook.firstOrNull()?.deliverAd(adWarehouse.firstOrNull())
                    return@launch
                }
                // 加载失败，继续下次加载
                Log.i("AD_LOG[$adPosition][load]", "fail to load waterfall ad on ${i} time")
                // i is not increased here, so the loop runs again and stops only when the
                // cancelled job's delay throws; the listener gets nothing after five failed
                // passes.
                if (i == 5) {
                    Log.i("AD_LOG[$adPosition][load]", "fail to load waterfall ad on max time, exit!")
                    // 取消当前任务，协程在下一次 delay 时结束
                    replenishJob?.cancel()
                    replenishJob = null
                    loading = false
                } else {
                    i++
                }
            }

        }

    }

    /**
     * Has no effect if the listener is not in the list.
     */
    fun removeConnectWay(connectWay: ConnectWay) {
        connectWayBook.remove(connectWay)
    }

    /**
     * requestAd calls this before adding, so the list keeps only the latest listener.
     */
    fun clearConnectWays() {
        connectWayBook.clear()
        if (connectWayBook.size > 0) {
            connectWayBook.clear()
        }
    }


    /**
     * 回收广告
     */
    @SuppressLint("LogNotTimber")
    fun recycle() {
        // Only empties the cache: a running replenish and the loading flag are left as they are,
        // and the next requestAd starts a fresh load.
        Log.i("AD_LOG[$adPosition][load]", "recycled")
        adWarehouse.clear()
    }


    /**
     * A null connectWay keeps the listener stored earlier, so a later call can trigger delivery to
     * a previous caller.
     */
    @SuppressLint("LogNotTimber")
    fun requestAd(connectWay: ConnectWay?) {
        // 保存联系方式，后续适当位置取出通知
        if (connectWay != null) { clearConnectWays(); connectWayBook.add(connectWay) }
        // 获取广告
        if (loading) {
            Log.i("AD_LOG[$adPosition][load]", "ad is loading, ignore")
            return
        }
        if (AdDisplayHelper.instance.isClickLimitReached(adPosition)) {
            Log.i("AD_LOG[$adPosition][load]", "ad is click limited, ignore")
            return
        }
        if (AdDisplayHelper.instance.isShowLimitReached(adPosition)) {
            Log.i("AD_LOG[$adPosition][load]", "ad is show limited, ignore")
            return
        }
        // 从缓存队列中取出广告
        Log.i("AD_LOG[$adPosition][load]", "requesting ad")
        // The cached ad is handed over without being removed, so repeated requests receive the
        // same object until recycle clears it or a newer load takes index 0.
        val cachedAd = adWarehouse.firstOrNull()
        if (cachedAd != null) {
            Log.i("AD_LOG[$adPosition][load]", "find ad from cache")
            connectWayBook.firstOrNull()?.deliverAd(cachedAd)
        } else {
            Log.i("AD_LOG[$adPosition][load]", "not find cached ad and start loading")
            replenish()
        }
    }
}
