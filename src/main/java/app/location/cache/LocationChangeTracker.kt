package app.location.cache

import android.annotation.SuppressLint
import android.content.SharedPreferences
import app.location.LocationDetails
import app.location.MutableStateFlags
import app.preferences.PreferenceDelegates.Factory as PreferenceFactory

/**
 * Keeps two change flags: one persisted in preferences (isEnabled), one held in memory per
 * instance (isBlocked).
 */
class LocationChangeTracker constructor(
        sharedPreferences: SharedPreferences,
        preferenceFactory: PreferenceFactory = PreferenceFactory.Default
) : MutableStateFlags {

	/**
	 * Starts false on every new instance, whatever the stored preference holds.
	 */
	private var locationChangedCache: Boolean = false

	/**
	 * Stored under the locationChangeOccurred key, defaulting to false.
	 */
	private var hasChangedLocations: Boolean by preferenceFactory.preference(sharedPreferences, "locationChangeOccurred", false)

	/**
	 * Only this constructor observes location details; the primary one changes flags solely
	 * through persistLocationChange and refresh.
	 */
	constructor(
	        sharedPreferences: SharedPreferences,
	        locationSelectionProvider: LocationDetails,
	        preferenceFactory: PreferenceFactory = PreferenceFactory.Default
	) : this(sharedPreferences, preferenceFactory) {
		observeLocationChanges(locationSelectionProvider)
	}

	/**
	 * Will check the location details repository to see if a change has occurred.
	 */
	@SuppressLint("CheckResult")
	private fun observeLocationChanges(locationSelectionProvider: LocationDetails) {
		// Captured once; every emission is compared with this id, not with the previous emission.
		val previousLocation = locationSelectionProvider.details.selectedLocationId

		locationSelectionProvider
				.observeDetails()
				// Only react to details that differ from the previous emission
				.distinctUntilChanged()
				.subscribe { currentDetails ->
					val currentLocationId = currentDetails.selectedLocationId

					// The -1 check runs first, so switching to -1 clears even when the ids differ.
					when {
						// An id of -1 clears the change flag.
						currentLocationId == -1L -> clearLocationChange()
						
						// A known previous id that differs from the current one marks a change.
						previousLocation != -1L && previousLocation != currentLocationId -> {
							// Returning to the original id leaves the flag set; only -1 clears it.
							markLocationChange()
						}
					}
				}
	}

	/**
	 * Clears the location change flag.
	 */
	private fun clearLocationChange() = updateLocationChange(false)

	/**
	 * Marks that a location change has occurred.
	 */
	private fun markLocationChange() = updateLocationChange(true)

	/**
	 * Will update the preferences and the session cache.
	 */
	private fun updateLocationChange(value: Boolean) {
		//update preference.
		persistLocationChange(value)
		//update the cache.
		locationChangedCache = value
	}

	/**
	 * True is returned if a location change has occurred. The location change is stored in the
	 * shared preferences and will persist across instances.
	 */
	override val isEnabled: Boolean
		get() = hasChangedLocations

	/**
	 * Will denote that if true, a location change has occurred and the value has been remembered for
	 * the sessions lifecycle.
	 */
	override val isBlocked: Boolean
		get() = locationChangedCache

	/**
	 * Uses the default behaviour of [MutableStateFlags].
	 */
	override val isVisible: Boolean
		get() = super.isVisible

	/**
	 * Resets the persisted location change flag.
	 */
	override fun refresh() = persistLocationChange(false)

	/**
	 * Will persist values.
	 */
	fun persistLocationChange(value: Boolean) {
		// Writes only the preference; isBlocked keeps its in-memory value.
		hasChangedLocations = value
	}

	companion object
}
