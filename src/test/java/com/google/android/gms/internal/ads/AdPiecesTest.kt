/*
 * Tests three pieces of the ad internals: o00 parsing n00 fields from a parcel through
 * ParcelReader, two providers returning what they were built with, and oo0 completing only once h
 * is called.
 */
package com.google.android.gms.internal.ads

import android.os.Parcel
import com.dalrerio.protect.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import safeparcel.ParcelReader

@RunWith(RobolectricTestRunner::class)
class AdPiecesTest {
    @Before
    fun setUp() = Host.reset()

    /**
     * A field header keeps the byte size in the upper 16 bits and the id in the lower 16, so
     * field(9, 8) is 8 shl 16 or 9 = 524297.
     */
    private fun field(id: Int, size: Int = 4) = size shl 16 or id

    private fun read(size: Int, vararg ints: Int) = Parcel.obtain().run {
        writeInt(field(ParcelReader.OBJECT_HEADER, size))
        ints.forEach(::writeInt)
        setDataPosition(0)
        o00().createFromParcel(this) as n00
    }

    @Test
    fun o00ReadsFields2To4SkipsOthersAndChecksTheEnd() {
        // Field 4 = 1, an unknown field 9 of 8 bytes, field 2 = 1 and field 3 = 0 make nine ints,
        // so the object header declares 36 bytes after itself.
        val ints = intArrayOf(field(4), 1, field(9, 8), 1, 1, field(2), 1, field(3), 0)
        val n = read(ints.size * 4, *ints)
        assertEquals(listOf(true, false, true), listOf(n.field2, n.field3, n.field4))
        // Here the header declares 6 bytes while the one field takes 8 (header plus value), so the
        // read must end in a ParseException.
        assertThrows(ParcelReader.ParseException::class.java) { read(6, field(2), 1) }
    }

    @Test
    fun providersHandOnTheirValuesAndOo0CompletesOnH() {
        val controller = fl1()
        assertSame(controller, ll1(hl1(), kv3 { controller }).a())
        val context = RuntimeEnvironment.getApplication()
        assertSame(context, (l11(bt2(context)).a() as k11).context)
        val future = oo0.g("v")
        assertFalse(future.isDone)
        future.h()
        assertEquals("v", future.get())
    }
}
