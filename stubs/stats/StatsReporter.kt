// Stand-in for the analytics service's reporter (an outside service, not reached from here): start() only
// records that it was started; nothing is collected or sent.
package stats

object StatsReporter {
    /** True once start() has been called. */
    @Volatile
    var started = false
        private set

    fun start() {
        started = true
    }
}
