/*
 * Postal address of a location, holding its country and state entities.
 */
package app.location.model

data class AddressEntity(
    val city: String,
    val country: CountryEntity,
    val state: StateEntity,
    val street1: String,
    val street2: String,
    val zip: String
)
