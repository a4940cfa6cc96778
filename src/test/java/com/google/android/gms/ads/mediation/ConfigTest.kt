/*
 * Checks that both mediation configurations, c_2 and e_2, built from the same values, hand their
 * ten shared constructor arguments to the base getters in the same order.
 */
package com.google.android.gms.ads.mediation

import adsdk.AdSpec
import android.location.Location
import android.os.Bundle
import com.dalrerio.protect.Host
import com.google.android.gms.internal.ads.w30
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigTest {
    @Before
    fun setUp() = Host.reset()

    @Test
    fun c2AndE2PassTheirArgumentsInOrder() {
        val ctx = RuntimeEnvironment.getApplication()
        val b1 = Bundle()
        val b2 = Bundle()
        val loc = Location("gps")
        val args = listOf(ctx, "s1", b1, b2, true, loc, 7, 8, "s2", "s3")
        // c_2 takes an extra AdSpec between the ninth and tenth shared arguments, and e_2 takes an
        // extra w30 after them. The assertion fails if either extra shifts the others.
        for (config in listOf(
            c_2(ctx, "s1", b1, b2, true, loc, 7, 8, "s2", AdSpec(), "s3"),
            e_2(ctx, "s1", b1, b2, true, loc, 7, 8, "s2", "s3", w30())
        )) config.run {
            assertEquals(args, listOf(context, string1, bundle1, bundle2, flag, location, int1, int2, string2, string3))
        }
    }
}
