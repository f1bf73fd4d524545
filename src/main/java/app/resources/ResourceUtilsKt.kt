/*
 * Loads classpath resources into okio Buffers and decodes them using the platform default charset.
 */
package app.resources

import java.io.ByteArrayInputStream
import java.nio.charset.Charset
import okio.Buffer

fun Buffer.readAsString(): String =
    this.readString(Charset.defaultCharset())

fun String.loadResource(clazz: Class<out Any?>): Buffer =
    this.let {
        // A missing resource yields an empty buffer rather than an error.
        val stream = ((clazz::getResourceAsStream)(this) ?: ByteArrayInputStream(ByteArray(0))).use { Buffer().readFrom(it) }
        stream
    }
