// Stand-in for the error-reporting SDK's API holder (outside SDK): the callback a post reports to.
package sdk

object Api {
    interface Callback {
        fun onResponse(response: Response)
    }
}
