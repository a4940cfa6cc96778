// Stand-in for the error-reporting SDK's response (outside SDK): the outcome of one post, its error
// (null on success) and its body.
package sdk

import org.json.JSONException
import org.json.JSONObject

class Response(private val failure: Throwable?, private val body: String?) {

    fun error(): Throwable? = failure

    /**
     * The body parsed as a JSON object; null when there is no body or it is not an object.
     */
    fun json(): JSONObject? = try {
        body?.let { JSONObject(it) }
    } catch (e: JSONException) {
        null
    }
}
