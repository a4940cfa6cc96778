/*
 * Checks, through findAvailableAds and the limit getters, how AdConfig picks a stored or the
 * bundled config, filters a position's entries by type and orders them, and what an unknown
 * position or a broken entry yields.
 */
package app.ad

import com.dalrerio.protect.Host
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdConfigTest {
    private val c = AdConfig.create()

    private fun units(pos: String, vararg types: String) = c.findAvailableAds(pos, types.toList()).map { it.adUnitId }

    @Before
    fun setUp() = Host.reset()

    @Test
    fun readsStoredConfigElseBundled() {
        c.saveConfigJson(" ")
        assertEquals(listOf("local-open-1", "local-inter-1"), units("vvv_oop", "o", "i"))
        assertEquals(10 to 30, c.getClickLimit() to c.getShowLimit())
        c.saveConfigJson("""{"vvvc_c":2,"p":[${e("i", "a", 2)},${e("n", "b", 1)},${e("i", "c", 1)},${e("o", "d", 1)},${e("i", "f", 1)}]}""")
        // Entry b is dropped for its type, and a, with 2 in its last field, comes after the
        // entries with 1, which keep their listed order.
        assertEquals(listOf("c", "d", "f", "a"), units("p", "i", "o"))
        assertEquals(2 to Int.MAX_VALUE, c.getClickLimit() to c.getShowLimit())
    }

    @Test
    fun missingPositionOrMalformedEntryGivesNone() {
        // One entry lacks the first field, and the whole position then yields no units, the
        // complete entry a included.
        c.saveConfigJson("""{"p":[${e("i", "a", 1)},{"bbc":"b","ccd":"i","dde":2}]}""")
        assertEquals(listOf<String>(), units("p", "i"))
        assertEquals(listOf<String>(), units("vvv_icp", "i"))
    }

    private fun e(t: String, u: String, p: Int) = """{"aab":"x","bbc":"$u","ccd":"$t","dde":$p}"""
}
