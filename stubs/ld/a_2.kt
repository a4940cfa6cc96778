// Stand-in for RxHttp's parser interface (RxHttp is not served by any registry): turns an OkHttp
// response into the value a call gives.
package ld

import okhttp3.Response

interface a_2<T> {
    fun onParse(response: Response): T
}
