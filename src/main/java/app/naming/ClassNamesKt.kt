package app.naming

import app.platform.PlatformTools
import kotlin.reflect.KClass

private val cache: MutableMap<KClass<*>, String> = PlatformTools.createMap()

/**
 * A miss calls resolveName, which stores the name for later lookups.
 */
fun KClass<*>.nameOf(): String =
    cache[this] ?: resolveName()

fun KClass<*>.resolveName() =
    PlatformTools.getClassName(this).also { cache[this] = it }
