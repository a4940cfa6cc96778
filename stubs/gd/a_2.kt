// Stand-in for RxHttp's awaitable call (RxHttp is not served by any registry): e() suspends until
// the value is there.
package gd

interface a_2<T> {
    suspend fun e(): T
}
