/*
 * Loads top staff for a location and keeps the result in a single-entry memory cache keyed by the
 * param. On a miss it queries the repository and stores the mapped TopStaff. On a hit it emits the
 * stored value without a query.
 */
package app.dashboard

import app.category.CategoryOptionsRepository
import app.booking.TopStaff
import app.booking.params.GetTopStaffParam
import app.cache2.CacheMode
import app.model.SingleEntryCache
import io.reactivex.Observable
import usecase.SyncUseCase

class TopStaffLoader(
    private val staffRepository: CategoryOptionsRepository,
    private val memCache: SingleEntryCache<GetTopStaffParam, TopStaff> = SingleEntryCache()
) : SyncUseCase<GetTopStaffParam, Observable<TopStaff>> {

    override fun execute(param: GetTopStaffParam?): Observable<TopStaff> {
        return if (param != null) {
            fetchStaff(param)
        } else {
            Observable.error(IllegalArgumentException())
        }
    }

    private fun fetchStaff(param: GetTopStaffParam): Observable<TopStaff> {
        return if (!memCache.contains(param)) {
            staffRepository.loadOptions(CacheMode.Caching, param.toStaffRequest())
                .map {
                    // The emitted item is whatever put returns, typed as TopStaff.
                    memCache.put(
                        param,
                        TopStaff(it.results, it.totalResultCount > param.limit)
                    )
                }
        } else {
            Observable.just(memCache.getOrThrow(param))
        }
    }
}
