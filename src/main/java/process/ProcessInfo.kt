package process

import android.app.Application
import android.os.Build
import java.io.File

/**
 * cmdline holds NUL-separated arguments, and the first one is the process name.
 */
object ProcessInfo {

    /**
     * The name of the process this code runs in; before API 28 it is read from /proc.
     */
    fun currentName(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName()
        else File("/proc/self/cmdline").readText().substringBefore('\u0000')
}
