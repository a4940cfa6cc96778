/*
 * Decides whether a full-screen ad may be shown, shows interstitial, app-open and native ads, and
 * hands control back through a doNext callback. The single instance keeps an adShowing flag, set
 * when a full-screen ad reports it is on screen and cleared on dismissal or failure, so a second
 * full-screen ad is refused while one is up. Click and show totals live in MMKV: the shared
 * callback base increments them, and the limit checks compare them with the limits from AdConfig.
 * After a show or a failed show, the position's ad in AdShop is recycled and, by default,
 * requested again.
 */
package app.ad

import adsdk.AdShowError
import adsdk.FullScreenCallback
import adstats.AdCountKeys
import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.databinding.ViewDataBinding
import appopen.AppOpenUnit
import com.blankj.utilcode.util.NetworkUtils
import com.dalrerio.protect.app.BindingActivity
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.safer.projectsecurity.R
import com.tencent.mmkv.MMKV
import interstitial.InterstitialUnit

class AdDisplayHelper private constructor() {
    companion object {
        @JvmStatic
        val instance: AdDisplayHelper =
            AdDisplayHelper()
    }

    /**
     * Shared by all positions; only the full-screen paths read or write it, so showNativeAd
     * neither checks nor changes it.
     */
    private var adShowing: Boolean = false

    @SuppressLint("LogNotTimber")
    private fun <T : ViewDataBinding> canShowAd(
        activity: BindingActivity<T>,
        adPosition: String
    ): Boolean {
        // Network, foreground state, the flag and both limits must all pass; if any one fails, the
        // callers skip the ad and call doNext at once.
        val hasNetwork = NetworkUtils.isConnected()
        val activityInForeground = activity.started
        val overClickLimit = isClickLimitReached(adPosition)
        val overShowLimit = isShowLimitReached(adPosition)
        return hasNetwork && !adShowing && activityInForeground && !overClickLimit && !overShowLimit
    }

    @SuppressLint("LogNotTimber")
    fun isClickLimitReached(adPosition: String): Boolean {
        // The count key is obtained without the position, and a missing count is 0. The check is
        // inclusive: with a click limit of 5, a stored 5 already blocks further ads.
        val clickCount = MMKV.defaultMMKV().decodeInt(AdCountKeys.instance.clickCountKey(), 0)
        return clickCount >= AdConfig.create().getClickLimit()
    }

    @SuppressLint("LogNotTimber")
    fun isShowLimitReached(adPosition: String): Boolean {
        val showCount = MMKV.defaultMMKV().decodeInt(AdCountKeys.instance.showCountKey(), 0)
        // When the config has no readable limit, Int.MAX_VALUE keeps this false for any stored
        // count.
        return showCount >= AdConfig.create().getShowLimit()
    }

    fun <T : ViewDataBinding> showInterstitialAd(
        adPosition: String,
        ad: InterstitialUnit,
        activity: BindingActivity<T>,
        doNext: () -> Unit
    ) {
        if (!canShowAd(activity, adPosition)) {
            doNext()
            return
        }
        // The callback is set before show, so doNext waits for dismissal or failure rather than
        // running when the ad appears.
        ad.setShowCallback(object : AdShowCallback(adPosition) {
            override fun onAdDismissed() {
                // super runs first, so the base class logs, and on failure recycles, before
                // adShowing is cleared and doNext moves on.
                super.onAdDismissed()
                adShowing = false
                doNext()
            }

            override fun onAdFailedToShow(adError: AdShowError) {
                super.onAdFailedToShow(adError)
                adShowing = false
                doNext()
            }

            override fun onAdShowed() {
                super.onAdShowed()
                adShowing = true
            }
        })
        ad.show(activity)
    }

    @SuppressLint("LogNotTimber")
    fun <T : ViewDataBinding> showNativeAd(
        adPosition: String,
        ad: NativeAd,
        activity: BindingActivity<T>,
        adNativeView: NativeAdView,
        doNext: () -> Unit
    ) {
        // If the activity is finishing, destroyed, changing configuration or not started, nothing
        // is bound and doNext is not called.
        if (activity.isFinishing || activity.isDestroyed || activity.isChangingConfigurations || !activity.started) {
            return
        }
        Log.i("AD_LOG[$adPosition][show]", "ad showed")
        // The placeholder is hidden and the content root shown; the ?. calls skip either view if
        // the layout lacks it.
        adNativeView.findViewById<ImageFilterView>(R.id.ad_holder)?.visibility = View.GONE
        adNativeView.findViewById<LinearLayoutCompat>(R.id.ad_content_root)?.visibility =
            View.VISIBLE
        // Each asset view is registered on NativeAdView and filled, and setNativeAd comes only
        // after all of them are registered.
        adNativeView.mediaView = adNativeView.findViewById(R.id.ad_media)
        ad.f()?.let {
            (adNativeView.mediaView as MediaView).setMediaContent(it)
        }
        adNativeView.headlineView = adNativeView.findViewById(R.id.ad_app_title)
        (adNativeView.headlineView as TextView).text = ad.d()
        adNativeView.bodyView = adNativeView.findViewById(R.id.ad_app_desc)
        (adNativeView.bodyView as TextView).text = ad.b()
        adNativeView.callToActionView = adNativeView.findViewById(R.id.ad_action_btn)
        (adNativeView.callToActionView as TextView).text = ad.c()
        adNativeView.iconView = adNativeView.findViewById(R.id.ad_app_icon)
        (adNativeView.iconView as ImageFilterView).setImageDrawable(ad.e()?.a())
        adNativeView.setNativeAd(ad)
        // Right after binding, the position's cached ad is recycled and a replacement requested,
        // instead of waiting for callbacks as the full-screen paths do.
        AdShop.forPosition(adPosition).recycle()
        AdShop.forPosition(adPosition).requestAd(null)
        doNext()
    }

    fun <T : ViewDataBinding> showAppOpenAd(
        ad: AppOpenUnit,
        activity: BindingActivity<T>,
        doNext: () -> Unit
    ) {
        // The fixed position "vvv_oop" is used for the limit checks, the log tags and the AdShop
        // lookups.
        if (!canShowAd(activity, "vvv_oop")) {
            doNext()
            return
        }
        // Passing false keeps the recycling but stops AdShop from being asked for a new app-open
        // ad after a show or a failed show.
        ad.setShowCallback(object : AdShowCallback("vvv_oop", false) {
            override fun onAdDismissed() {
                super.onAdDismissed()
                adShowing = false
                doNext()
            }

            override fun onAdFailedToShow(adError: AdShowError) {
                super.onAdFailedToShow(adError)
                adShowing = false
                doNext()
            }

            override fun onAdShowed() {
                super.onAdShowed()
                adShowing = true
            }
        })
        ad.show(activity)
    }

    // Counts clicks and shows; after a show or a failed show the position's ad is recycled
    // and, if enabled, a new one is requested.
    private abstract class AdShowCallback(
        private val adPosition: String,
        private val autoReloadAfterShowOrFail: Boolean = true
    ) : FullScreenCallback() {
        @SuppressLint("LogNotTimber")
        override fun onAdClicked() {
            super.onAdClicked()
            Log.i("AD_LOG[$adPosition][show]", "ad clicked")
            // Read, increment and write on the click counter; a missing value starts at 0, so the
            // first click stores 1.
            MMKV.defaultMMKV().let {
                it.encode(
                    AdCountKeys.instance.clickCountKey(),
                    it.decodeInt(AdCountKeys.instance.clickCountKey(), 0) + 1
                )
            }
        }

        @SuppressLint("LogNotTimber")
        override fun onAdDismissed() {
            super.onAdDismissed()
            Log.i("AD_LOG[$adPosition][show]", "ad dismissed")
        }

        @SuppressLint("LogNotTimber")
        override fun onAdFailedToShow(adError: AdShowError) {
            super.onAdFailedToShow(adError)
            Log.i(
                "AD_LOG[$adPosition][show]",
                "ad fail to show, detail: code=${adError.code}, message=${adError.message}"
            )
            // Recycling happens whether or not a reload follows.
            AdShop.forPosition(adPosition).recycle()
            if (autoReloadAfterShowOrFail) {
                AdShop.forPosition(adPosition).requestAd(null)
            }
        }

        @SuppressLint("LogNotTimber")
        override fun onAdShowed() {
            super.onAdShowed()
            Log.i("AD_LOG[$adPosition][show]", "ad showed")
            // The show is counted only once the ad reports it is on screen, so a show that fails
            // never counts toward the show limit.
            MMKV.defaultMMKV().let {
                it.encode(
                    AdCountKeys.instance.showCountKey(),
                    it.decodeInt(AdCountKeys.instance.showCountKey(), 0) + 1
                )
            }
            AdShop.forPosition(adPosition).recycle()
            if (autoReloadAfterShowOrFail) {
                AdShop.forPosition(adPosition).requestAd(null)
            }
        }
    }
}
