/*
 * Pairs a location id with its name, rendering only the name as text.
 */
package app.login3

//region [Branches]
data class LocationRef(val locationId: Long, val locationName: String) {

    override fun toString() = locationName

}
//endregion
