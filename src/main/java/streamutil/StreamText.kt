package streamutil

import java.io.InputStream
import java.nio.charset.Charset

/**
 * use closes the stream even when reading throws.
 */
object StreamText {

    /** Reads the whole stream as text and closes it. */
    fun read(stream: InputStream, charset: Charset): String =
        stream.use { it.reader(charset).readText() }
}
