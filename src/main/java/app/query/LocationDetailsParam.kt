/*
 * Holds a location id and account name, with equality and hashing based on both fields, so two
 * instances with the same pair compare equal and hash alike.
 */
package app.query

class LocationDetailsParam(
    val locationId: Long,
    val accountName: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationDetailsParam) return false

        if (locationId != other.locationId) return false
        if (accountName != other.accountName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = locationId.hashCode()
        // The 31 multiplier mixes the two field hashes in order.
        result = 31 * result + accountName.hashCode()
        return result
    }

    override fun toString(): String = "GetLocationDetailsParam(locationId=$locationId, accountName=$accountName)"
}
