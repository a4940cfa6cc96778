package app.log

import errorlog.ErrorReporter
import kotlin.concurrent.thread

/**
 * Sends stored error reports through ErrorReporter on a background thread.
 */
class AppLogUploader private constructor() {

    /**
     * Sends again when report files are still pending (called when the network returns).
     */
    fun resendIfNeed() {
        // Daemon threads, so a send still running never keeps the JVM from exiting.
        thread(name = "AppLogUploader", isDaemon = true) {
            // Checking first means a network return with nothing pending starts no send.
            if (ErrorReporter.listReportFiles().isNotEmpty()) {
                ErrorReporter.checkAndSend()
            }
        }
    }

    /**
     * Sends without checking; checkAndSend decides what is pending.
     */
    private fun send() {
        thread(name = "AppLogUploader", isDaemon = true) {
            ErrorReporter.checkAndSend()
        }
    }

    companion object {
        private val instance = AppLogUploader()

        /**
         * Sends the reports left by earlier runs (called from EagleApp.onCreate).
         */
        @JvmStatic
        fun start() {
            instance.send()
        }

        @JvmStatic
        fun get(): AppLogUploader = instance
    }
}
