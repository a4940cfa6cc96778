package com.dalrerio.protect

import android.content.pm.PackageManager
import android.os.Looper
import androidx.startup.InitializationProvider
import app.ad.AdDisplayHelper
import app.ad.AdShop
import com.blankj.utilcode.util.UtilsFileProvider
import com.dalrerio.protect.splashy.LaunchActivity
import com.google.android.gms.ads.MobileAds
import java.time.Duration
import net.galtator.ServerConfig
import net.galtator.SpeedMonitor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import service.CoreService

/**
 * What the host does for the app under Robolectric, and the resets of process-wide state that
 * Robolectric keeps between tests of one sandbox.
 */
object Host {
    /** The controller of the MainActivity that [startApp] started, for recreating it. */
    lateinit var main: ActivityController<MainActivity>

    fun idle(millis: Long = 0) {
        // Moves the fake clock on by millis and runs every task due by then; 0 runs only what is
        // due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Sets up the manifest's providers, which Robolectric does not install. */
    fun startProvider() {
        Robolectric.setupContentProvider(
            InitializationProvider::class.java,
            "com.safer.projectsecurity.androidx-startup"
        )
        // Created from the manifest's own entry, which carries the grant and the paths it checks.
        val app = RuntimeEnvironment.getApplication()
        val utils = app.packageManager.resolveContentProvider(
            "com.safer.projectsecurity.utilcode.fileprovider", PackageManager.GET_META_DATA
        )!!
        // Created from the resolved ProviderInfo, so the manifest's authority and meta-data apply.
        Robolectric.buildContentProvider(UtilsFileProvider::class.java).create(utils)
    }

    /** Launches the manifest's launcher activity, as the system would. */
    fun launchSplash(): LaunchActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().get()
    }

    /** Runs the app from its launcher into the activity the splash opens, and starts that one. */
    fun startApp(): MainActivity {
        startProvider()
        launchSplash()
        // The timeout plus 2 s margin lets the splash start the next activity.
        idle(LaunchActivity.TIMEOUT_MS + 2000)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The controller is kept in main so that tests can recreate the activity.
        main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        idle(500)
        return main.get()
    }

    /** Clears the singletons' state that a previous test may have left behind. */
    fun reset() {
        // failLoads is static and would otherwise carry over into the next test.
        MobileAds.failLoads = false
        CoreService.reset()
        // Covers every ad position used in the tests.
        for (position in listOf("vvv_oop", "vvv_nhp", "vvv_nrp", "vvv_icp")) {
            val shop = AdShop.forPosition(position)
            shop.recycle()
            // Callbacks and the loading flag left by an earlier test would otherwise receive or
            // block new loads.
            shop.clearConnectWays()
            set(shop, "loading", false)
        }
        set(AdDisplayHelper.instance, "adShowing", false)
        // Clearing the listeners keeps earlier tests' screens from being notified.
        SpeedMonitor.instance.run {
            speed = 0
            config = ServerConfig.defaultConfig()
            state = connection.ConnectionState.STOPPED
            (get(this, "listeners") as MutableList<*>).clear()
        }
    }

    /**
     * Reads private fields by their declared name on the object's own class, so renaming a field
     * fails only when the test runs.
     */
    private fun field(target: Any, name: String) =
        target.javaClass.getDeclaredField(name).apply { isAccessible = true }

    fun get(target: Any, name: String): Any? = field(target, name).get(target)

    fun set(target: Any, name: String, value: Any?) = field(target, name).set(target, value)
}
