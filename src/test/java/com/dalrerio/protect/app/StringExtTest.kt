/*
 * Checks the String and time helpers against fixed inputs.
 */
package com.dalrerio.protect.app

import com.dalrerio.protect.Host
import java.util.Base64
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StringExtTest {
    @Before
    fun setUp() = Host.reset()

    @Test
    fun stringHelpers() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", "abc".toMd5())
        val text = "é".repeat(40)
        assertEquals(Base64.getEncoder().encodeToString(text.toByteArray()), text.encodeString())
        // Padding turns "7" into "07", leaves "12" as it is and turns "" into "0".
        assertEquals(listOf("07", "12", "0"), listOf("7", "12", "").map { it.padLeadingZero() })
        assertEquals("abXcd", "abcd".insertAt(2, "X"))
        // 86,400,000 ms is a full day and 3,723,000 ms is 1 h 2 min 3 s; the day is dropped, which
        // gives 1, 2, 3.
        assertArrayEquals(longArrayOf(1, 2, 3), toHourMinSec(86_400_000L + 3_723_000))
    }
}
