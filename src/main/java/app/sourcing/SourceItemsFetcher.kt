/*
 * Suspends while fetching the items of a source, where both the cache mode and the source id may
 * be null.
 */
package app.sourcing

import app.cache2.CacheMode
import app.sourcing.model.SourceItem

interface SourceItemsFetcher {
    suspend fun fetchItems(source: CacheMode?, sourceId: String?): List<SourceItem>
}
