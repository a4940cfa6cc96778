/*
 * Small string helpers, plus a function that splits a duration in milliseconds into hours, minutes
 * and seconds.
 */
package com.dalrerio.protect.app

import codec.StringCodec
import hash.HashUtils

fun String.toMd5(): String {
    return HashUtils.md5(this)
}


fun String.encodeString(): String {
    return StringCodec.encode(this)
}

fun String.padLeadingZero(): String {
    // "7" becomes "07"; strings of two or more characters come back unchanged.
    return if (this.length < 2) "0$this" else this
}

fun String.insertAt(
    position: Int,
    newStr: String
): String = StringBuilder(this).insert(position, newStr).toString()


/**
 * 返回小时、分钟、秒
 */
fun toHourMinSec(duration: Long): LongArray {
    val second = duration % (1000 * 60) / 1000
    val minute = duration % (1000 * 60 * 60) / (1000 * 60)
    // Whole days are dropped: 3,725,000 ms gives [1, 2, 5], and 25 hours gives an hour of 1.
    val hour = duration % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)
    return longArrayOf(hour, minute, second)
}
