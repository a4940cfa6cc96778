package codec

import android.util.Base64

/**
 * Padding is kept; only the line breaks are left out.
 */
object StringCodec {

    /** Base64 of the UTF-8 bytes, on one line. */
    fun encode(s: String): String = Base64.encodeToString(s.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
}
