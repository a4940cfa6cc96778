package com.dalrerio.protect

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.dalrerio.protect.splashy.LaunchActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start under Robolectric, its host here (README: "Start the app"). It does only the host's
 * part (see [Host]): it sets up the manifest's providers, launches the manifest's launcher activity, runs
 * the main looper, starts the activity the app asks for, and saves a PNG of each screen it passes
 * under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun splashRunsIntoTheHomeTab() {
        Host.reset()
        Host.startProvider()
        val splash = Host.launchSplash()
        // Runs 500 ms so that the splash has drawn before its screenshot.
        Host.idle(500)
        screenshot(splash, "1-splash")

        // The timeout plus 2 s margin lets the splash finish and start the next activity.
        Host.idle(LaunchActivity.TIMEOUT_MS + 2000)
        assertTrue(splash.isFinishing)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Robolectric does not start the requested activity itself, so it is built here from that
        // intent.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        Host.idle(1000)
        screenshot(main, "2-home")
    }

    private fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        // Sized from the laid-out decor view; NATIVE graphics mode makes draw() produce real
        // pixels.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Relative to the working directory of the test run.
        val dir = File("target/screens").apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
