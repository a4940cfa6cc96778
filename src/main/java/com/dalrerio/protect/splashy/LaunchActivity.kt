package com.dalrerio.protect.splashy

import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.ad.AdDisplayHelper
import app.ad.AdShop
import app.databinding.ActivitySplashyBinding
import appopen.AppOpenUnit
import com.dalrerio.protect.app.BindingActivity
import interstitial.InterstitialUnit
import startup.ActivityRegistry

/**
 * Launch screen: runs the progress bar while the "vvv_oop" ad is requested, shows the ad if one
 * arrives in time, then opens the registered main activity and finishes.
 */
class LaunchActivity : BindingActivity<ActivitySplashyBinding>() {

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Runs next() when no usable ad has arrived within TIMEOUT_MS.
     */
    private val timeout = Runnable { next() }

    /** An ad that arrived before onStart; ads can only be shown while the activity is started. */
    private var pendingAd: Any? = null

    /**
     * Set by the first usable ad; every later delivery is dropped.
     */
    private var adReceived = false

    private var navigated = false

    private val adWay = AdShop.ConnectWay { ad ->
        // Only the first ad counts: the shop may deliver a replacement while this one is showing.
        if (adReceived || navigated) return@ConnectWay
        // Other ad kinds are ignored and the timeout keeps running.
        if (ad !is AppOpenUnit && ad !is InterstitialUnit) return@ConnectWay
        adReceived = true
        // From here next() runs from the ad's completion callback, not the timer.
        handler.removeCallbacks(timeout)
        if (started) {
            showAd(ad)
        } else {
            pendingAd = ad
        }
    }

    override fun onBindingReady() {
        super.onBindingReady()
        // The bar fills over the same time the ad is waited for.
        binding.progressBar.setProgressWithAnimation(100f, TIMEOUT_MS)
        handler.postDelayed(timeout, TIMEOUT_MS)
        // Requested after the timeout is posted, since a cached ad is delivered at once and
        // cancels it.
        AdShop.forPosition(AD_POSITION).requestAd(adWay)
    }

    override fun onStart() {
        super.onStart()
        // Cleared before showing, so a second onStart does not show it twice.
        pendingAd?.let {
            pendingAd = null
            showAd(it)
        }
    }

    private fun showAd(ad: Any?) {
        // When the helper cannot show the ad it still calls back at once, so next always runs.
        when (ad) {
            is AppOpenUnit -> AdDisplayHelper.instance.showAppOpenAd(ad, this) { next() }
            is InterstitialUnit ->
                AdDisplayHelper.instance.showInterstitialAd(AD_POSITION, ad, this) { next() }
        }
    }

    /**
     * Opens the registered activity and finishes; only the first call does anything.
     */
    private fun next() {
        if (navigated) return
        navigated = true
        // Needed when next() comes from an ad callback while the timer is still posted.
        handler.removeCallbacks(timeout)
        // With no registered activity the screen only finishes.
        ActivityRegistry.registered?.let {
            startActivity(Intent(this, it.java))
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A late ad callback must not open the next screen from a destroyed activity.
        navigated = true
        handler.removeCallbacks(timeout)
        AdShop.forPosition(AD_POSITION).removeConnectWay(adWay)
    }

    override fun createBinding(): ActivitySplashyBinding {
        return ActivitySplashyBinding.inflate(layoutInflater)
    }

    companion object {
        private const val AD_POSITION = "vvv_oop"

        /** How long the launch screen waits for an ad before going on without one. */
        const val TIMEOUT_MS = 8000L
    }
}
