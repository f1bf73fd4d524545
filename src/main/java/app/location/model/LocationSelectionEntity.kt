/*
 * Fields recording a chosen location's id, account name, name and phone.
 */
package app.location.model

data class LocationSelectionEntity(
    val selectedLocationId: Long,
    val selectedAccountName: String,
    val selectedLocationName: String,
    val selectedLocationPhone: String,
)
