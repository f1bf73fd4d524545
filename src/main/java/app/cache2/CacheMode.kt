/*
 * Sealed set of cache choices: Caching and NoCaching differ only in skipCaching.
 */
package app.cache2

sealed class CacheMode {
    object Unspecified : CacheMode()
    open class CacheSetting(val skipCaching: Boolean = false) : CacheMode()
    object Caching : CacheSetting(false)
    object NoCaching : CacheSetting(true)
}
