/*
 * Wraps cd.a_2 in gd.b_2 with a given parser, or with ld.b_2 for strings.
 */
package app.http.await

fun <T> cd.a_2.asParsed(parser: ld.a_2<T>): gd.a_2<T> =
    gd.b_2(this, parser)

fun cd.a_2.asString(): gd.a_2<String> =
    asParsed(object : ld.b_2<String>() {})
