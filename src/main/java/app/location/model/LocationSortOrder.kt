/*
 * Sort orders for locations, each exposing a comparator that delegates to a private companion
 * comparison. ID compares numerically, while COUNTRY, STATE and NAME compare the country full
 * name, state full name or business name with String.compareTo.
 */
package app.location.model

import java.util.Comparator

enum class LocationSortOrder(val comparator: Comparator<LocationEntity>) {
    ID(Comparator { location, other ->
        compareById(
            location,
            other
        )
    }),
    COUNTRY(Comparator { location, other ->
        compareByCountry(
            location,
            other
        )
    }),
    STATE(Comparator { location, other ->
        compareByState(
            location,
            other
        )
    }),
    NAME(Comparator { location, other ->
        compareByName(
            location,
            other
        )
    });

    companion object {

        /**
         * Long comparison, so ids 2 and 10 sort as 2 then 10.
         */
        private fun compareById(location: LocationEntity, other: LocationEntity): Int =
            location.id.compareTo(other.id)

        /**
         * String.compareTo is case-sensitive and compares by UTF-16 code unit, so "Zambia" sorts
         * before "austria"; equal names compare as 0.
         */
        private fun compareByCountry(location: LocationEntity, other: LocationEntity): Int =
            location.address.country.fullName.compareTo(other.address.country.fullName)

        private fun compareByState(location: LocationEntity, other: LocationEntity): Int =
            location.address.state.fullName.compareTo(other.address.state.fullName)

        private fun compareByName(location: LocationEntity, other: LocationEntity): Int =
            location.businessName.compareTo(other.businessName)
    }
}
