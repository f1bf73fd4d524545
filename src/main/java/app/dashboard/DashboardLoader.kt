/*
 * Builds the dashboard's BookData from three parallel loads: top staff, top services and a
 * suggested appointment. Each stream passes through ResultComposer before being zipped. The staff
 * branch first reads the location's booking settings.
 */
package app.dashboard

import app.appointment.domain.GetSuggestedAppointment
import app.functional.Result
import app.functional.ResultMapper as ResultComposer
import app.booking.BookData
import app.booking.TopStaff
import app.booking.params.GetBookDataParam
import app.locations2.GetLocationBookingSettings
import io.reactivex.Observable
import usecase.SyncUseCase

class DashboardLoader(
    private val getTopStaff: TopStaffLoader,
    private val getTopServices: TopServicesLoader,
    private val getSuggestedAppointment: GetSuggestedAppointment,
    private val getLocationBookingSettings: GetLocationBookingSettings
) : SyncUseCase<GetBookDataParam, Observable<BookData>> {

    override fun execute(param: GetBookDataParam?): Observable<BookData> {
        return if (param != null) {
            // zip emits only after all three sources have emitted, pairing items by position, and
            // fails as soon as any source errors.
            Observable.zip(
                fetchTopStaff(param).compose(ResultComposer()),
                getTopServices.execute(param.toServicesParam()).compose(ResultComposer()),
                getSuggestedAppointment.execute().compose(ResultComposer()),
                { staff, services, suggested ->
                    BookData(staff, services, suggested)
                }
            )
        } else {
            // A null param fails the stream instead of throwing at the call site.
            Observable.error(IllegalArgumentException())
        }
    }

    // Top staff are only loaded when the location's booking settings allow staff selection
    private fun fetchTopStaff(param: GetBookDataParam): Observable<TopStaff> {
        return getLocationBookingSettings.execute(param.locationId).compose(ResultComposer())
            .switchMap { result ->
                if (result is Result.Success && result.value.selectStaff) {
                    getTopStaff.execute(param.toStaffParam())
                } else {
                    Observable.just(TopStaff())
                }
            }
    }
}
