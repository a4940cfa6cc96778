package hash

import java.security.MessageDigest

/**
 * Bytes are signed, but %02x prints the two-digit unsigned form, so -1 becomes ff.
 */
object HashUtils {

    /** MD5 of the UTF-8 bytes as 32 lower-case hex digits. */
    fun md5(s: String): String =
        MessageDigest.getInstance("MD5").digest(s.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
