// Stand-in for the error-reporting SDK's guard (outside SDK): holds reporting back while its flag is
// set; not set by default.
package utility

object Guard {

    @JvmStatic
    @Volatile
    var blocked: Boolean = false

    @JvmStatic
    fun isBlocked(): Boolean = blocked
}
