/*
 * Keeps the user's selected location in SharedPreferences through preference delegates and exposes
 * it as MutableLocationDetails. Each write of the selection goes through saveLocationSelection,
 * which stores the four fields and then pushes the new entity into a BehaviorProcessor. The
 * processor is seeded with the stored selection the first time observeDetails is called, so a
 * subscriber gets the persisted value at once and every later update after it. A separate tooltip
 * flag is stored alongside the selection but is not part of the emitted entity.
 */
package app.location.cache

import android.content.SharedPreferences
import app.location.MutableLocationDetails
import app.location.model.LocationSelectionEntity
import app.preferences.PreferenceDelegates

class SelectedLocationStore(
    preferences: SharedPreferences,
    preferenceFactory: PreferenceDelegates.Factory = PreferenceDelegates.Default
) : MutableLocationDetails {
    /**
     * A BehaviorProcessor replays only its latest value, so late subscribers see the current
     * selection rather than the history of changes.
     */
    private val selectionSubject: io.reactivex.processors.FlowableProcessor<LocationSelectionEntity> = io.reactivex.processors.BehaviorProcessor.create<LocationSelectionEntity>()

    /** Pushes the current selection into the subject on first use, so subscribers of [observeDetails] receive it. */
    private val selectionSubjectLazy by lazy {
        selectionSubject.apply {
            onNext(details)
        }
    }

    /** Stores the selected location's ID. */
    private val selectedLocationIdPref = preferenceFactory.create(
        preferences,
        "selectedLocationId",
        -1L
    )

    /** Stores the selected location account's name. */
    private val selectedAccountNamePref = preferenceFactory.create(
        preferences,
        "selectedLocationAccountName",
        ""
    )

    /** Stores the selected location's name. */
    private val selectedLocationNamePref = preferenceFactory.create(
        preferences,
        "selectedLocationName",
        ""
    )

    /** Stores the selected location's phone. */
    private val selectedLocationPhonePref = preferenceFactory.create(
        preferences,
        "selectedLocationPhone",
        ""
    )

    /** Stores whether the "Location Chosen" tooltip has been consumed. */
    private val hasConsumedPref = preferenceFactory.create(
        preferences,
        "selectedLocationConsumedFirstTimeUseMessage",
        false
    )

    /** The selected location's ID. */
    var selectedLocationId: Long by selectedLocationIdPref

    /** The selected location account's name. */
    var selectedAccountName: String by selectedAccountNamePref

    /** The selected location name. */
    var selectedLocationName: String by selectedLocationNamePref

    /** The selected location phone. */
    var selectedLocationPhone: String by selectedLocationPhonePref

    /** Whether the "Location Chosen" tooltip has already been consumed. */
    var hasConsumedLocationChosenTooltip: Boolean by hasConsumedPref

    /**
     * These interface properties read the preference-backed fields on each access, so they reflect
     * whatever was stored last.
     */
    override val locationId: Long
        get() = selectedLocationId

    override val address: String
        get() = selectedAccountName

    override val name: String
        get() = selectedLocationName

    override val phoneNumber: String
        get() = selectedLocationPhone

    /**
     * Returns the tooltip-consumed flag, which save sets to true and clear resets to false.
     */
    override val isOpen: Boolean
        get() = hasConsumedLocationChosenTooltip

    /**
     * Writes the defaults through updateDetails, so observers receive an entity with ID -1 and
     * empty strings. The tooltip flag is reset afterwards and, since it is not part of the entity,
     * causes no emission.
     */
    override fun clear() {
        updateDetails(
            locationId = -1L,
            accountName = "",
            locationName = "",
            phone = ""
        )

        hasConsumedLocationChosenTooltip = false
    }

    /**
     * Builds a new entity from the preferences on every read.
     */
    override val details: LocationSelectionEntity get() = LocationSelectionEntity(
        selectedLocationId = selectedLocationId,
        selectedAccountName = selectedAccountName,
        selectedLocationName = selectedLocationName,
        selectedLocationPhone = selectedLocationPhone
    )

    /**
     * Reading the lazy property performs the one-time seeding. If a save ran before this call, the
     * seed emits the stored values again, and they match the last saved selection.
     */
    override fun observeDetails(): io.reactivex.Flowable<LocationSelectionEntity> {
        val subject = selectionSubjectLazy

        return subject
    }

    fun saveLocationSelection(locationSelection: LocationSelectionEntity) {
        selectedLocationId = locationSelection.selectedLocationId
        selectedAccountName = locationSelection.selectedAccountName
        selectedLocationName = locationSelection.selectedLocationName
        selectedLocationPhone = locationSelection.selectedLocationPhone
        // The emission comes after the four writes, so a subscriber that reads details or the
        // properties during onNext already sees the new values.
        selectionSubject.onNext(locationSelection)
    }

    override fun save() {
        hasConsumedLocationChosenTooltip = true
    }

    companion object {}

    override fun updateDetails(locationId: Long, accountName: String, locationName: String, phone: String) {
        saveLocationSelection(
            LocationSelectionEntity(
                selectedLocationId = locationId,
                selectedAccountName = accountName,
                selectedLocationName = locationName,
                selectedLocationPhone = phone
            )
        )
    }
}
