package app.pricing

import app.booking.params.FindPricingOptionParam
import app.cache2.CacheMode
import app.model.PageEntity
import booking.catalog.PricingOptionEntity
import io.reactivex.Observable

/**
 * Retrieves the pricing options matching the given parameters.
 *
 * @param source Source to obtain data from
 * @param params find pricing options parameters
 * @return Paginated list of [PricingOptionEntity]s.
 */
interface PricingOptionsFinder {

    /**
     * source is optional and defaults to null, so callers may pass only params by name.
     */
    fun findPricingOptions(source: CacheMode? = null, params: FindPricingOptionParam): Observable<PageEntity<PricingOptionEntity>>
}
