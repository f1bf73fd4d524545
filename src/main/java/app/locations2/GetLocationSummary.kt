/*
 * Assembles a location's details from three streams: the location looked up by id, whether the
 * given account name has any social media accounts, and the selectStaff flag of the location's
 * booking settings. zip combines their n-th emissions through combineSummary, so a summary appears
 * only after all three have emitted. An error in any of them ends the stream.
 */
package app.locations2

import app.booking.settings.LocationBookingSettingsEntity as LocationBookingSettings
import app.location.model.LocationEntity
import app.location.model2.LocationDetails
import app.query.LocationDetailsParam
import app.social.domain.GetSocialMediaAccounts
import io.reactivex.Observable
import app.social.request.SocialMediaRequest as SocialMediaAccountsQuery
import usecase.SyncUseCase

class GetLocationSummary(private val getLocation: GetLocationById,
                         private val getSocialMediaAccounts: GetSocialMediaAccounts,
                         private val getLocationBookingSettings: GetLocationBookingSettings):
    SyncUseCase<LocationDetailsParam?,Observable<LocationDetails>>
{
    /**
     * A null param gives an IllegalArgumentException error stream without subscribing to any
     * source.
     */
    @Suppress("RedundantNullableReturnType")
    override fun execute(param: LocationDetailsParam?): Observable<LocationDetails> =
        param?.let(::buildSummary)?: Observable.error<LocationDetails>(IllegalArgumentException())

    /**
     * The same locationId feeds both the location lookup and the booking settings request.
     */
    fun buildSummary(param: LocationDetailsParam): Observable<LocationDetails> =
        Observable.zip(
            getLocation.execute(param.locationId),
            getSocialMediaAccounts.execute(SocialMediaAccountsQuery(param.accountName)).map(::hasItems),
            getLocationBookingSettings.execute(param.locationId).map(::isBookable),
            ::combineSummary)

    private fun hasItems(list: List<*>) =
        list.isNotEmpty()

    private fun isBookable(settings: LocationBookingSettings) =
        settings.selectStaff

    private fun combineSummary(locationResult: LocationEntity,
                               hasSocialMediaAccountsResult: Boolean,
                               selectStaffResults: Boolean) =
        LocationDetails(
            locationResult,
            hasSocialMediaAccountsResult,
            selectStaffResults)
}
