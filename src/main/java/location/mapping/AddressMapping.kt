/*
 * Turns a remote address into an AddressEntity, putting an empty string in place of each missing
 * field and looking up the full state name from the abbreviation.
 */
package location.mapping

import app.location.cache.StateNames

import app.location.model.AddressEntity
import app.location.model.CountryEntity
import app.location.model.StateEntity

import com.galrelor.brandedapp.feature.location.data.remote.Address

fun Address.toAddress(): AddressEntity {
    val street1 = street1 ?: ""
    val street2 = street2 ?: ""
    val city = city ?: ""
    val stateAbbreviated = state ?: ""
    val stateName = StateNames.getStateName(stateAbbreviated)
    val stateFullName = StateEntity(stateName, stateAbbreviated)
    val countryName = country?.name ?: ""
     /*TODO: need to resolve */
    val mStateCountry = ""
    // A present country keeps its name with an empty second field; a missing country becomes two
    // empty strings.
    val countryFullName = country?.let { CountryEntity(countryName, mStateCountry) }
            ?: CountryEntity("", "")

    val postal = zip ?: ""
    return AddressEntity(city, countryFullName, stateFullName, street1, street2, postal)
}
