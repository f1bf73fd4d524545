/*
 * Caches Koin class names per KClass; nameOf resolves and stores a name on first lookup.
 */
package app.naming

import org.koin.mp.KoinPlatformTools
import kotlin.reflect.KClass

private val cache: MutableMap<KClass<*>, String> = KoinPlatformTools.safeHashMap()

fun KClass<*>.nameOf(): String =
    cache[this] ?: resolveName()

fun KClass<*>.resolveName() =
    KoinPlatformTools.getClassName(this).also { cache[this] = it }
