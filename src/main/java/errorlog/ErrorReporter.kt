/*
 * Collects stored error log files and posts them in one batch, deleting them once the server
 * reports success. checkAndSend is the entry point gated by settings. uploadErrorReports does
 * nothing while Guard reports blocked; otherwise it keeps only valid logs, sorts them with
 * compareWith, and posts at most 1000. submitReport sends a single message directly and ignores
 * any exception.
 */
package errorlog

import org.json.JSONArray
import org.json.JSONException
import reports.Uploader
import sdk.Api
import sdk.Response
import sdk.Settings
import utility.Guard
import java.io.File
import java.io.FilenameFilter

object ErrorReporter {
    @JvmStatic
    fun checkAndSend() {
        if (Settings.isReportEnabled()) {
            uploadErrorReports()
        }
    }

    @JvmStatic
    fun listReportFiles(): Array<File> {
        val dir: File? = Uploader.getReportDir()
        // A missing report directory yields an empty array rather than an error.
        return if (dir != null) {
            dir.listFiles(ErrorLogFilter)
        } else {
            arrayOf()
        }
    }

    @JvmStatic
    fun submitReport(message: String) {
        try {
            ErrorLog(message).upload()
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun uploadErrorReports() {
        if (!Guard.isBlocked()) {
            val errorLogs: MutableList<ErrorLog> = ArrayList<ErrorLog>()
            val logFiles: Array<File> = listReportFiles()
            var i = 0
            for (logFile in logFiles) {
                val errorLog = ErrorLog(logFile)
                if (errorLog.isValid) {
                    errorLogs.add(errorLog)
                }
            }
            // Sorting comes before the cut, so the comparator decides which logs fall within the
            // first 1000 sent.
            errorLogs.sortWith(ReportComparator)
            val array = JSONArray()
            // With 1500 valid logs, indexes 0 through 999 are posted.
            while (i < errorLogs.size && i < 1000) {
                array.put(errorLogs.get(i))
                i++
            }
            Uploader.post("error_reports", array, object : Api.Callback {
                override fun onResponse(response: Response) {
                    try {
                        if (response.error() == null) {
                            val json = response.json()
                            // A missing body or a false success flag leaves every file on disk; a
                            // JSONException is swallowed with the same effect.
                            if (json != null && json.getBoolean("success")) {
                                // Deletes only the logs that were posted (at most 1000); the rest
                                // stay on disk for the next batch.
                                for (errorLog in errorLogs.take(array.length())) {
                                    errorLog.delete()
                                }
                            }
                        }
                    } catch (e: JSONException) {
                    }
                }
            })
        }
    }

    private object ErrorLogFilter : FilenameFilter {
        private val PREFIX: String = "error_log_"

        override fun accept(dir: File?, name: String): Boolean {
            // Accepts names such as error_log_42.json; other files in the directory are skipped.
            val regex = String.format("^%s[0-9]+.json$", PREFIX)
            return Regex(regex).matches(name)
        }
    }

    private object ReportComparator : Comparator<ErrorLog> {
        override fun compare(a: ErrorLog, b: ErrorLog): Int {
            return a.compareWith(b)
        }
    }
}
