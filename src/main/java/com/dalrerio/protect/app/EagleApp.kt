/*
 * Sets up the app at process start and watches whole-app moves between foreground and background.
 * onCreate stores the instance for getApp and registers MainActivity in every process, but returns
 * early unless the process name equals the main package. Only in that process are ads, storage,
 * stats, log upload and network callbacks started. Activity callbacks track the most recently
 * started activity, which the foreground handler uses to relaunch LaunchActivity. Going to the
 * background starts a 3-second animator used as a timer; if it completes, all activities are
 * finished and a reload is flagged for the next return to the foreground.
 */
package com.dalrerio.protect.app

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import adinit.AdConfig
import adinit.AdInitializer
import tasks.AwaitManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.dalrerio.protect.MainActivity
import com.dalrerio.protect.splashy.LaunchActivity
import com.google.android.gms.ads.MobileAds
import com.tencent.mmkv.MMKV
import stats.StatsReporter
import startup.ActivityRegistry
import process.ProcessInfo
import lock.AppLock
import app.ad.AdShop
import preload.Preloader
import app.log.AppLogUploader

class EagleApp : Application(), LifecycleObserver {

    private var currentActivity: Activity? = null

    @SuppressLint("LogNotTimber")
    override fun onCreate() {
        super.onCreate()

        // Assigned before the process check so getApp works in every process.
        app = this
        ActivityRegistry.register(this, MainActivity::class)
        // Secondary processes stop here and skip all the SDK and storage setup below.
        if (ProcessInfo.currentName() != "com.safer.projectsecurity") {
            return
        }
        AdInitializer.init(AdConfig, this)
        registerActivityCallbacks()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        AwaitManager.create(null).isEnabled = false
        // Must come before VersionHelper.initVersion, which reads and writes the default MMKV
        // store.
        MMKV.initialize(this)
        VersionHelper.initVersion()
        Preloader.start()
        StatsReporter.start()
        // Ad requests wait for this completion callback, so preloadAds runs only after the SDK
        // reports it has initialized.
        MobileAds.initialize(this) { status ->
            Log.i("AD_LOG[initialize]", "MobileAds initialize completed, start preload ads...")
            preloadAds()
        }
        AppLogUploader.start()
        initUtilsCallbacks()
    }


    private fun registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }

            override fun onActivityStarted(activity: Activity) {
                // Set on start, not on resume, so it follows the latest activity to become
                // visible.
                currentActivity = activity
            }

            override fun onActivityResumed(activity: Activity) {

            }

            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                // Cleared only when the tracked activity itself is destroyed; destroying some
                // other activity leaves it in place.
                if (currentActivity === activity) currentActivity = null
            }
        })
    }

    private fun initUtilsCallbacks() {
        NetworkUtils.registerNetworkStatusChangedListener(ReloadCallback())
    }

    class ReloadCallback : NetworkUtils.OnNetworkStatusChangedListener {

        override fun onDisconnected() {

        }

        override fun onConnected(event: NetworkUtils.NetworkType?) {
            // Each reconnect asks the log uploader to resend anything still pending.
            AppLogUploader.get().resendIfNeed()
        }
    }


    @SuppressLint("LogNotTimber")
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppMoveToBackground() {
        Log.i(
            EagleApp::class.java.simpleName,
            "onAppMoveToBackground"
        )
        // The animator serves purely as a 3000 ms timer, and its value reaching 100 marks the end.
        backgroundAnimator.duration = 3000
        backgroundAnimator.start()
    }

    @SuppressLint("LogNotTimber")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppMoveToForeground() {
        // A return within 3 seconds cancels the timer before it reaches 100, so no reload is
        // flagged.
        backgroundAnimator.cancel()
        Log.i(
            EagleApp::class.java.simpleName,
            "onAppMoveToForeground"
        )
        // Relaunches LaunchActivity only when a reload was flagged and no LaunchActivity is
        // already in the stack.
        if (!ActivityUtils.isActivityExistsInStack(LaunchActivity::class.java) && reloadPending) {
            getApp().currentActivity?.run {
                startActivity(
                    Intent(
                        this,
                        LaunchActivity::class.java
                    )
                )
            }
        }
        // Reset on every return to the foreground, so one flag is acted on at most once.
        reloadPending = false
    }

    private var reloadPending = false

    @SuppressLint("LogNotTimber")
    private val backgroundAnimator =
        ValueAnimator.ofInt(0, 100).apply {
            addUpdateListener {
                val value = it.animatedValue as Int
                // Only the final frame carries 100, and cancel() stops short of it, so a cancelled
                // timer never gets here.
                if (value == 100) {
                    Log.i(
                        EagleApp::class.java.simpleName,
                        "time to reload app"
                    )
                    reloadPending = true
                    ActivityUtils.finishAllActivities()
                }
            }
        }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private lateinit var app: EagleApp

        /**
         * Requests one ad for each of four positions, with no callback.
         */
        private fun preloadAds() {
            AdShop.forPosition("vvv_oop").requestAd(null)
            AdShop.forPosition("vvv_nhp").requestAd(null)
            AdShop.forPosition("vvv_nrp").requestAd(null)
            AdShop.forPosition("vvv_icp").requestAd(null)
        }

        fun getApp(): EagleApp {
            return app
        }

        fun isReady(): Boolean {
            return try {
                AppLock.getInstance(getApp()).isReady()
            } catch (e: Exception) {
                false
            }
        }

    }
}
