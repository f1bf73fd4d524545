/*
 * Loads a location's top services from the pricing-option finder and trims the page to the
 * requested limit. An empty page becomes an error. Whether more services exist is decided by
 * comparing the total count with the limit.
 */
package app.dashboard

import app.booking.TopServices
import app.booking.params.GetTopServicesParam
import app.exception.MessageException
import app.model.PageEntity
import booking.catalog.PricingOptionEntity as PricingOption
import app.pricing.PricingOptionsFinder
import io.reactivex.Observable
import usecase.SyncUseCase

class TopServicesLoader(
    private val pricingOptionsRepository: PricingOptionsFinder
) : SyncUseCase<GetTopServicesParam, Observable<TopServices>> {

    override fun execute(param: GetTopServicesParam?): Observable<TopServices> {
        return if (param != null) {
            fetchServices(param)
        } else {
            Observable.error(IllegalArgumentException())
        }
    }

    private fun fetchServices(param: GetTopServicesParam): Observable<TopServices> {
        return pricingOptionsRepository.findPricingOptions(params = param.toPricingRequest())
            .flatMap { it.ensureServicesExist() }
            .map {
                // Example: with limit 5 and 12 total, the first 5 results are kept and
                // moreServicesAvailable is true; with exactly 5 total the flag is false.
                TopServices(
                    it.results.take(param.limit),
                    moreServicesAvailable = it.totalResultCount > param.limit
                )
            }
    }

    private fun PageEntity<PricingOption>.ensureServicesExist(): Observable<PageEntity<PricingOption>> {
        return if (totalResultCount == 0 || results.isEmpty()) {
            Observable.error(MessageException("No services exist."))
        } else {
            Observable.just(this)
        }
    }
}
