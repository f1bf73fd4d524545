package app.booking.mapper

import app.location.model.LocationEntity
import appointments2.LocationView
import kotlin.text.trim

/**
 * The phone number goes through trim(' '), and the address is built by toDisplayString.
 */
fun LocationEntity.toServiceItem(): LocationView =
    LocationView(
        name = businessName,
        accountName = accountName,
        phone = phone.trim(' '),
        fullAddress = address.toDisplayString()
    )
