// Stand-in for the error-reporting SDK's uploader (outside SDK): the report folder under the app's
// files dir, and a POST of a JSON array to Settings.uploadUrl through OkHttp.
package reports

import com.blankj.utilcode.util.Utils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import sdk.Api
import sdk.Response
import sdk.Settings
import java.io.File
import java.io.IOException

object Uploader {

    private val client = OkHttpClient()

    private val JSON = "application/json; charset=utf-8".toMediaType()

    /**
     * The folder "error_reports" in the app's files dir, made if missing; null if it cannot be made.
     */
    @JvmStatic
    fun getReportDir(): File? {
        val dir = File(Utils.getApp().filesDir, "error_reports")
        return if (dir.mkdirs() || dir.isDirectory) dir else null
    }

    /**
     * Posts [body] as JSON to Settings.uploadUrl + "/" + [path] on OkHttp's threads, then gives the
     * outcome to [callback] there. A failed call, or a status outside 2xx, sets the error.
     */
    @JvmStatic
    fun post(path: String, body: JSONArray, callback: Api.Callback) {
        val url = (Settings.uploadUrl + "/" + path).toHttpUrlOrNull()
        if (url == null) {
            callback.onResponse(Response(IllegalArgumentException("Bad upload URL: ${Settings.uploadUrl}"), null))
            return
        }
        val request = Request.Builder().url(url).post(body.toString().toRequestBody(JSON)).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onResponse(Response(e, null))
            }

            override fun onResponse(call: Call, response: okhttp3.Response) {
                val result = try {
                    response.use {
                        val text = it.body?.string()
                        Response(if (it.isSuccessful) null else IOException("HTTP ${it.code}"), text)
                    }
                } catch (e: IOException) {
                    Response(e, null)
                }
                callback.onResponse(result)
            }
        })
    }
}
