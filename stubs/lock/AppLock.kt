// Stand-in for the app's protection / licence check (outside code, not available here): it always refuses.
// isReady() is always false; there is no key, no bypass and no setter.
package lock

import android.content.Context

class AppLock private constructor() {

    /** Always false: the stand-in never confirms the protection check. */
    fun isReady(): Boolean = false

    companion object {
        private val instance = AppLock()

        fun getInstance(@Suppress("UNUSED_PARAMETER") context: Context): AppLock = instance
    }
}
