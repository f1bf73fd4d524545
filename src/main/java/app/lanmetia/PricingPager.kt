/*
 * Adapts the category options repository to the remote paging contract for pricing options. Counts
 * come from one emission of the count query, and pages are fetched in caching mode with only their
 * completion reported.
 */
package app.lanmetia

import app.cache2.CacheMode
import app.paging.RemotePagingSource
import app.category.CategoryOptionsRepository
import app.staff.Treatment2
import app.category.params.PricingOptionsParams
import io.reactivex.Completable
import io.reactivex.Single

class PricingPager(
    private val staffRepository: CategoryOptionsRepository,
) : RemotePagingSource<PricingOptionsParams, Treatment2> {

    override fun emptyPage(): Completable {
        return staffRepository.observeCategoryOptions()
    }

    override fun countRemote(source: CacheMode, param: PricingOptionsParams): Single<Int> {
        return staffRepository
            .countPricingOptions(source, param.copy(pageSize = 0))
            .firstOrError()
    }

    override fun loadPage(param: PricingOptionsParams, page: Int, pageSize: Int): Completable {
        return staffRepository
            .findPricingOptions(CacheMode.Caching, param.copy(page = page, pageSize = pageSize))
            .ignoreElements()
    }
}
