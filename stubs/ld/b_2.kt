// Stand-in for RxHttp's generic parser (RxHttp is not served by any registry): takes T from the
// subclass's generic superclass (`object : ld.b_2<String>() {}`); a String is the body text.
package ld

import okhttp3.Response
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class b_2<T> : a_2<T> {

    protected val type: Type =
        (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

    /**
     * A response outside 2xx throws, so the awaiting caller sees a failure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onParse(response: Response): T {
        if (!response.isSuccessful) {
            throw IOException("HTTP ${response.code} ${response.message}")
        }
        val text = response.body?.string() ?: ""
        if (type == String::class.java) {
            return text as T
        }
        throw IllegalStateException("No conversion of a response body to $type")
    }
}
