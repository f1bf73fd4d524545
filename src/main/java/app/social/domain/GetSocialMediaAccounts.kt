/*
 * Loads social media accounts for a location and retries with the configured default location when
 * the result is empty. invoke does the work as a suspend call. execute wraps it in an Rx
 * Observable that emits the one list and completes, or errors if the fetch throws. A skip-caching
 * flag carries over to the fallback request.
 */
package app.social.domain

import app.cache2.CacheMode
import app.sourcing.SourceItemsFetcher
import kotlinx.coroutines.rx2.rxObservable
import io.reactivex.Observable
import usecase.SyncUseCase
import usecase.UseCase
import app.config.AppConfig
import app.social.model.SocialAccount as SocialMediaAccount
import app.social.request.SocialMediaRequest as LocationParam

class GetSocialMediaAccounts(
    private val socialMediaRepository: SourceItemsFetcher,
    private val configurationRepository: AppConfig
) : SyncUseCase<LocationParam?, Observable<List<SocialMediaAccount>>>,
    UseCase<LocationParam?, List<SocialMediaAccount>> {
    override fun execute(param: LocationParam?): Observable<List<SocialMediaAccount>> = rxObservable { send(this@GetSocialMediaAccounts.invoke(param)) }

    override suspend operator fun invoke(param: LocationParam?): List<SocialMediaAccount> {
        return if (param == null) {
            fetchSocialMediaAccounts(createLocationParam(null))
        } else {
            fetchSocialMediaAccounts(param)
                ?: fetchSocialMediaAccounts(createLocationParam(null))
        }
    }

    // Falls back to the configured location when the given location has no accounts.
    private suspend fun fetchSocialMediaAccounts(
        param: LocationParam
    ): List<SocialMediaAccount> {
        val socialMediaAccounts =
            socialMediaRepository.fetchItems(
                param.resolveSource(),
                param.locationId
            )
        // Recursion stops at the default location, whose result is kept even if empty. For
        // example, location 7 returning nothing triggers one more fetch for the default, say 1,
        // and that list is returned as is.
        return socialMediaAccounts.takeIf {
            it.isNotEmpty() ||
                param.locationId == configurationRepository.defaultLocationId()
        } ?: fetchSocialMediaAccounts(
            createLocationParam(param)
        )
    }

    /**
     * Only skipCaching is carried over, and a null argument gives false.
     */
    private fun createLocationParam(locationParam: LocationParam?): LocationParam {
        return LocationParam(
            locationId = configurationRepository.defaultLocationId(),
            skipCaching = locationParam?.skipCaching == true
        )
    }

    /**
     * skipCaching true maps to CacheMode.Caching; otherwise null is passed to fetchItems.
     */
    private fun LocationParam?.resolveSource(): CacheMode? {
        return if (this != null && skipCaching) CacheMode.Caching else null
    }
}
