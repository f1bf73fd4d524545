package bb

import app.location.model.AddressEntity

/**
 * Joins an address into the one line a geocoder takes, e.g. "1 Main St, Springfield, IL 62701, US".
 * Blank parts are left out.
 */
object AddressFormatter {

    fun format(address: AddressEntity): String = with(address) {
        listOf(street1, street2, city, listOf(state.code, zip).filter { it.isNotBlank() }.joinToString(" "), country.code)
            .filter { it.isNotBlank() }
            .joinToString(", ")
    }
}
