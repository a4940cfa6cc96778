package adstats

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * MMKV keys of the ad click and show counters. Each key ends with today's local date (yyyyMMdd),
 * so the counts, and the caps compared with them, start again every day.
 */
class AdCountKeys private constructor() {

    fun clickCountKey() = "com.safer.projectsecurity_AD_CLICK_COUNT_${today()}"

    fun showCountKey() = "com.safer.projectsecurity_AD_SHOW_COUNT_${today()}"

    /**
     * A new formatter on each call, since SimpleDateFormat is not thread-safe; Locale.US keeps the
     * date digits ASCII on any device.
     */
    private fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    companion object {
        val instance = AdCountKeys()
    }
}
