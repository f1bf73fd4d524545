/*
 * Reads and writes cached booking settings on top of BaseRepository storage. A lookup tries the
 * location-specific entry first and falls back to the defaults. Subclasses supply cache clearing
 * and both queries. Saving clears the cache before it stores the mapped entity.
 */
package app.data.dao

import app.booking.settings.LocationBookingSettingsEntity as LocationBookingSettings
import app.cache.CachedLocationBookingSettings
import app.data.base.BaseRepository
import app.mapping.toSessionDto
import io.reactivex.Maybe

abstract class BookingSettingsRepository : BaseRepository<CachedLocationBookingSettings>() {
    private val key: String = "booking_settings"

    fun getBookingSettings(locationId: Long?): Maybe<CachedLocationBookingSettings> {
        return if (locationId != null) {
            // The fallback happens only when the per-location lookup returns null; an empty Maybe
            // is passed back as it is.
            getBookingSettingsByLocation(locationId) ?: getDefaultBookingSettings()
        } else getDefaultBookingSettings()
    }

    fun saveBookingSettings(bookingSettings: LocationBookingSettings) {
        invalidateCache()
        save(bookingSettings.toSessionDto())
    }

    abstract fun invalidateCache()

    abstract fun getDefaultBookingSettings(): Maybe<CachedLocationBookingSettings>

    abstract fun getBookingSettingsByLocation(locationId: Long): Maybe<CachedLocationBookingSettings>?

    companion object
}
