package errorlog

import org.json.JSONObject
import reports.Uploader
import java.io.File
import java.io.IOException

/**
 * One error report: a message and the time it was made. upload() stores it as error_log_<n>.json in
 * the report folder, where ErrorReporter picks it up for the next batch.
 */
class ErrorLog {

    val time: Long

    val message: String

    /**
     * False when the report was read from a file that is missing, unreadable or not a report.
     */
    val isValid: Boolean

    /**
     * Null until upload() writes the report; set at once when the report is read from a file.
     */
    private var file: File?

    /**
     * A new report of [message], timestamped now; upload() gives it its number.
     */
    constructor(message: String) {
        time = System.currentTimeMillis()
        this.message = message
        isValid = true
        file = null
    }

    /**
     * A report stored in [file] by upload().
     */
    constructor(file: File) {
        this.file = file
        var storedTime = 0L
        var storedMessage = ""
        // A read or parse failure, or a missing key, leaves time 0, the message empty and isValid
        // false.
        var valid = false
        try {
            val json = JSONObject(file.readText())
            storedTime = json.getLong("time")
            storedMessage = json.getString("message")
            valid = true
        } catch (e: Exception) {
        }
        time = storedTime
        message = storedMessage
        isValid = valid
    }

    /**
     * Writes the report to error_log_<n>.json in the report folder, n being its time in millis,
     * raised until no file of that name exists.
     */
    @Throws(IOException::class)
    fun upload() {
        val dir = Uploader.getReportDir() ?: throw IOException("No report folder")
        var n = time
        var target = File(dir, "error_log_$n.json")
        // createNewFile fails when the name is taken, so two reports from the same millisecond get
        // n and n+1 and neither overwrites the other.
        while (!target.createNewFile()) {
            n++
            target = File(dir, "error_log_$n.json")
        }
        // The file is created first, so a failing write leaves an empty file that reads back
        // invalid.
        target.writeText(toString())
        file = target
    }

    /**
     * False when the report was never written or the delete fails.
     */
    fun delete(): Boolean = file?.delete() ?: false

    /**
     * Newest first.
     */
    fun compareWith(other: ErrorLog): Int = other.time.compareTo(time)

    override fun toString(): String =
        JSONObject().put("time", time).put("message", message).toString()
}
