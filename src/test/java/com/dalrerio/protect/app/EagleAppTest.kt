/*
 * Checks EagleApp's process start, its version check, the return to the splash after a long stay
 * in the background, and isReady. The cold-start test runs onCreate once as a secondary process
 * and once as the main process, then compares what each run set up by reading singletons and
 * utilcode's network listener set through reflection.
 */
package com.dalrerio.protect.app

import adinit.AdInitializer
import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.platform.app.InstrumentationRegistry.getInstrumentation
import app.ad.AdShop
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.dalrerio.protect.Host
import com.dalrerio.protect.MainActivity
import com.dalrerio.protect.splashy.LaunchActivity
import com.tencent.mmkv.MMKV
import errorlog.ErrorLog
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowChoreographer
import sdk.Settings
import startup.ActivityRegistry
import version.Version

@RunWith(RobolectricTestRunner::class)
class EagleAppTest {
    private val app = RuntimeEnvironment.getApplication() as EagleApp

    @Before
    fun setUp() {
        Host.reset()
        // utilcode's provider hands it this test's Application, as at a real start
        Host.startProvider()
    }

    /**
     * Counts network listeners by reading mListeners from NetworkUtils' nested
     * NetworkChangedReceiver singleton, which it gets through that class's private getInstance.
     */
    private fun listeners() = Host.get(
        Class.forName(NetworkUtils::class.java.name + "\$NetworkChangedReceiver")
            .getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)!!, "mListeners"
    ) as Set<*>

    @Test
    fun coldStartSetsUpTheMainProcessOnly() {
        val server = MockWebServer()
        Settings.uploadUrl = server.url("/r").toString()
        // The error log is uploaded before the app starts, and the request carrying it is checked
        // only after the main-process onCreate.
        ErrorLog("left over").upload()
        assertTrue(VersionHelper.isNewInstalled)
        val count = listeners().size
        // Clearing these fields lets the asserts see what each onCreate sets.
        Host.set(ActivityRegistry, "registered", null)
        Host.set(AdInitializer, "application", null)
        ShadowApplication.setProcessName(app.packageName + ":remote")
        app.onCreate()
        // The :remote process still registers MainActivity, but it sets no ad application and adds
        // no network listener.
        assertEquals(MainActivity::class, ActivityRegistry.registered)
        assertNull(AdInitializer.application)
        assertEquals(count, listeners().size)

        ShadowApplication.setProcessName(app.packageName)
        app.onCreate()
        assertSame(app, AdInitializer.application)
        assertEquals(count + 1, listeners().size)
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8().contains("left over"))
        Settings.uploadUrl = ""
        server.shutdown()
        Host.idle()
        for (p in listOf("vvv_oop", "vvv_nhp", "vvv_nrp", "vvv_icp"))
            // Once the looper idles, each ad position holds exactly one loaded ad.
            assertEquals(p, 1, (Host.get(AdShop.forPosition(p), "adWarehouse") as List<*>).size)
    }

    @Test
    fun versionFlagFollowsTheComparator() {
        val c = Version.COMPARATOR
        // "10" comes after "2" and "1.10" after "1.9", so segments compare as numbers; "1.0"
        // equals "1", while "" comes before both "0" and "0.1".
        assertEquals(listOf(1, -1, 0, 1, -1, 0), listOf(
            c.compare("10", "2"), c.compare("1.9", "1.10"), c.compare("1.0", "1"),
            c.compare("0.1", ""), c.compare("", "0"), c.compare("", "")
        ))
        val kv = MMKV.defaultMMKV()
        // The stored value is 1.0.0 after every run, and the new-install flag is set only for an
        // empty or older stored version; a newer stored 1.0.1 clears the flag and is overwritten
        // too.
        for ((last, flag) in listOf("" to true, "1.0.0" to false, "0.9.9" to true, "1.0.1" to false)) {
            kv.encode("com.safer.projectsecurity_VERSION_LAST", last)
            VersionHelper.initVersion()
            assertEquals(last, flag, VersionHelper.isNewInstalled)
            assertEquals("1.0.0", kv.decodeString("com.safer.projectsecurity_VERSION_LAST"))
        }
    }

    @Test
    fun backgroundOver3sReloadsIntoTheSplash() {
        val main = Host.startApp()
        // the system destroys the finished splash; frames follow the clock instead of running at once
        ActivityUtils.getActivityList().filterIsInstance<LaunchActivity>()
            .forEach { getInstrumentation().callActivityOnDestroy(it) }
        ShadowChoreographer.setPaused(true)
        val plo = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val shadow = shadowOf(app)
        // Moves the process lifecycle to CREATED, as in the background, for ms of fake time in 20
        // ms steps, then back to STARTED.
        fun away(ms: Int) {
            plo.currentState = State.STARTED
            plo.currentState = State.CREATED
            repeat(ms / 20) { Host.idle(20) }
            plo.currentState = State.STARTED
        }
        away(2500)
        Host.idle(5000)
        assertFalse(main.isFinishing)
        assertNull(shadow.nextStartedActivity)
        // After 2,500 ms away nothing was started; 3,500 ms away finishes the main activity and
        // starts the splash.
        away(3500)
        assertTrue(main.isFinishing)
        assertEquals(LaunchActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
    }

    @Test
    fun notReadyWhileTheProtectionRefuses() {
        assertFalse(EagleApp.isReady())
    }
}
