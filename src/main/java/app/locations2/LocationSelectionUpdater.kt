package app.locations2

import app.auth.TokenStorage
import app.location.MutableLocationDetails
import app.model.Jwt
import com.galrelor.brandedapp.core.data.remote.BookerJwtPayload
import com.squareup.moshi.Moshi
import usecase.SyncUseCase

class LocationSelectionUpdater(
    private val tokenStorage: TokenStorage,
    private val moshi: Moshi,
    private val locationSelectionStorage: MutableLocationDetails,
    private val getLocation: GetLocationById
) : SyncUseCase<Unit, Unit> {

    override fun execute(param: Unit?) {
        // If there is no token or no access token, the id is empty and nothing is stored.
        val locationId = tokenStorage.getToken()?.accessToken?.let {
            Jwt.decode(it, moshi, BookerJwtPayload::class.java).payload.locationId
        }.orEmpty()

        // only select a location when the token carries a non-blank location id
        if (locationId.isNotBlank()) {
            // Blocks the calling thread until the lookup finishes. toLong throws
            // NumberFormatException if the id is not numeric.
            val location = getLocation.execute(locationId.toLong()).blockingFirst()
            // store details of the saved location
            locationSelectionStorage.updateDetails(locationId.toLong(), location.accountName, location.businessName, location.phone)
        }
    }

    /**
     * Forgets the stored location selection, so the next sign-in picks it again.
     */
    fun clearLocationSelection() = locationSelectionStorage.clear()
}
