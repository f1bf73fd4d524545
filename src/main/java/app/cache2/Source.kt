package app.cache2

/**
 * Names for the two cache modes the appointment loaders single out: CACHE reads the cache only,
 * NETWORK_ONLY loads from the network without writing the cache.
 */
object Source {
    val CACHE: CacheMode = CacheMode.Unspecified
    val NETWORK_ONLY: CacheMode = CacheMode.NoCaching
}
