package com.dalrerio.protect.result

import app.ad.AdDisplayHelper
import app.ad.AdShop
import app.databinding.ActivityResultBinding
import com.dalrerio.protect.app.BindingActivity
import com.dalrerio.protect.app.padLeadingZero
import com.dalrerio.protect.app.toHourMinSec
import com.google.android.gms.ads.nativead.NativeAd
import com.safer.projectsecurity.R
import net.galtator.FlagLoader
import net.galtator.SpeedMonitor

/**
 * Shown after a connect or disconnect finishes (extra "conn_result" is "connect" or
 * "disconnect"): the outcome, the server, the connection time and a native ad.
 */
class ResultActivity : BindingActivity<ActivityResultBinding>() {

    /** A native ad that arrived before onStart; it can only be shown while started. */
    private var pendingAd: NativeAd? = null

    private val speedListener = object : SpeedMonitor.SpeedListener {
        override fun onSpeed(speed: Long) {
            // The value is shown as milliseconds of connection time.
            showDuration(speed)
        }
    }

    /**
     * Anything but a NativeAd is ignored, whether it is the first delivery or a later replacement.
     */
    private val nativeAdWay = AdShop.ConnectWay { ad ->
        val nativeAd = ad as? NativeAd ?: return@ConnectWay
        // Only shown while started; an earlier arrival waits in pendingAd, and a newer one
        // replaces it there.
        if (started) {
            showNativeAd(nativeAd)
        } else {
            pendingAd = nativeAd
        }
    }

    override fun onBindingReady() {
        super.onBindingReady()
        binding.btnBack.setOnClickListener { finish() }

        // Any other value, or no extra at all, is shown as a disconnect.
        val connected = intent.getStringExtra(EXTRA_CONN_RESULT) == "connect"
        if (connected) {
            binding.connResultText.text = "Connected successfully"
            binding.connResultImage.setImageResource(R.mipmap.ic_result_connected)
        } else {
            binding.connResultText.text = "Disconnected"
            binding.connResultImage.setImageResource(R.mipmap.ic_result_disconnected)
        }

        val monitor = SpeedMonitor.instance
        FlagLoader.loadFlag(monitor.config, true, binding.serverIcon)
        binding.serverNameText.text = monitor.config.name

        if (connected) {
            // The time runs on: the home screen's timer reports each second to the listener.
            showDuration(0L)
            // Removed in onDestroy, so the monitor does not keep this activity after it closes.
            monitor.addListener(speedListener)
        } else {
            // The home screen hands the final time to the monitor when it disconnects.
            showDuration(monitor.speed)
        }

        // Requested last, after the views are set, because a cached ad is delivered at once.
        AdShop.forPosition(AD_POSITION).requestAd(nativeAdWay)
    }

    override fun onStart() {
        super.onStart()
        // Cleared before showing, so a later onStart does not show the same ad again.
        pendingAd?.let {
            pendingAd = null
            showNativeAd(it)
        }
    }

    private fun showNativeAd(ad: NativeAd) {
        AdDisplayHelper.instance.showNativeAd(
            AD_POSITION, ad, this, binding.includedAd.nativeAdView
        ) {
            // The helper requests a replacement after a show; without this the replacement would
            // come back here and be shown too, over and over.
            AdShop.forPosition(AD_POSITION).removeConnectWay(nativeAdWay)
        }
    }

    /**
     * Shows [ms] as two-digit hours, minutes and seconds.
     */
    private fun showDuration(ms: Long) {
        // Holds hours, minutes and seconds in that order; for example 3725000 ms shows as 01, 02
        // and 05.
        val d = toHourMinSec(ms)
        binding.hourText.text = d[0].toString().padLeadingZero()
        binding.minuteText.text = d[1].toString().padLeadingZero()
        binding.secondText.text = d[2].toString().padLeadingZero()
    }

    override fun onDestroy() {
        super.onDestroy()
        SpeedMonitor.instance.removeListener(speedListener)
        // The monitor and the shop outlive this screen, so both callbacks are removed here.
        AdShop.forPosition(AD_POSITION).removeConnectWay(nativeAdWay)
    }

    override fun createBinding(): ActivityResultBinding {
        return ActivityResultBinding.inflate(layoutInflater)
    }

    companion object {
        const val EXTRA_CONN_RESULT = "conn_result"

        private const val AD_POSITION = "vvv_nrp"
    }
}
