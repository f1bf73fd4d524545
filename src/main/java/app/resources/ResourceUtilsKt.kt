package app.resources

import java.io.ByteArrayInputStream
import java.nio.charset.Charset
import vj.a_2

fun a_2.readAsString(): String =
    this.N(Charset.defaultCharset())

fun String.loadResource(clazz: Class<out Any?>): a_2 =
    this.let {
        // A missing resource falls back to an empty byte stream instead of null.
        val stream = (a_2()::W)((clazz::getResourceAsStream)(this) ?: ByteArrayInputStream(ByteArray(0)))
        stream
    }
