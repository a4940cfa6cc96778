/*
 * Checks that SpeedMonitor passes each speed to its listeners once each, in the order they were
 * first added, and stops after removal.
 */
package net.galtator

import com.dalrerio.protect.Host
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpeedMonitorTest {
    @Before
    fun setUp() = Host.reset()

    @Test
    fun listenersGetEachSpeedOnceInOrderUntilRemoved() {
        val heard = mutableListOf<String>()
        val (a, b, c) = listOf("a", "b", "c").map { n ->
            object : SpeedMonitor.SpeedListener {
                override fun onSpeed(speed: Long) { heard += "$n$speed" }
            }
        }
        val monitor = SpeedMonitor.instance
        // b is added twice yet hears each speed once and first, so a repeat add neither duplicates
        // it nor moves it.
        listOf(b, a, c, b).forEach(monitor::addListener)
        monitor.notifySpeed(1)
        monitor.removeListener(b)
        monitor.notifySpeed(2)
        assertEquals(listOf("b1", "a1", "c1", "a2", "c2"), heard)
    }
}
