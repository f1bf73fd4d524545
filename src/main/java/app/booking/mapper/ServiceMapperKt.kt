package app.booking.mapper

import app.location.model.LocationEntity
import appointments2.LocationView
import vi.M0

/**
 * The phone number goes through M0(' '), and the address is built by toDisplayString.
 */
fun LocationEntity.toServiceItem(): LocationView =
    LocationView(
        title = businessName,
        subtitle = accountName,
        phone = phone.M0(' '),
        address = address.toDisplayString()
    )
