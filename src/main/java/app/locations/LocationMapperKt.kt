/*
 * Maps a location entity to two view models. One is a contact card whose directions, email, phone
 * and website actions each carry a visibility flag. The other is a list row with an optional
 * formatted distance.
 */
package app.locations

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.text.DecimalFormat
import app.location.model.DistanceUnit
import app.location.model.GeolocationEntity
import app.location.model.LocationEntity
import app.view2.LocationContactView
import app.view2.LocationView
import app.intent.VisibleIntent
import app.intent2.canResolve
import app.ui.text.mailtoUri
import app.ui.text.mapsDirectionsUri
import app.ui.text.telUri
import kotlin.math.roundToInt

fun LocationEntity.toBusinessDetails(context: Context, playServicesAvailable: Boolean): LocationContactView {
    val businessInfo = this.businessName
    val address = this.address
    val websiteIntent = Intent(Intent.ACTION_VIEW, Uri.parse(website))
    // Only spaces are trimmed from the ends of phone before the tel URI is built.
    val phoneIntent = Intent(Intent.ACTION_DIAL, phone.trim(' ').telUri())
    val emailIntent = Intent(Intent.ACTION_VIEW, email.mailtoUri())
    // street2 is flagged for display only when it isn't blank. The directions intent always joins
    // every address part, a blank street2 included, and shows only when Play Services is
    // available. The other actions show only when their field is non-empty and an installed app
    // can resolve the intent.
    return LocationContactView(
        businessInfo,
        address.street1,
        address.street2,
        address.street2.isNotBlank(),
        "${address.city}, ${address.state.code} " +
            address.zip,
        VisibleIntent(
            playServicesAvailable,
            Intent(
                Intent.ACTION_VIEW,
                (
                    "${address.street1}, ${address.street2}, ${address.city}," +
                        " ${address.state.code} ${address.zip}").mapsDirectionsUri()
            )
        ),
        VisibleIntent(
            email.isNotEmpty() && emailIntent.canResolve(context.packageManager),
            emailIntent
        ),
        VisibleIntent(
            phone.isNotEmpty() && phoneIntent.canResolve(context.packageManager),
            phoneIntent
        ),
        VisibleIntent(
            website.isNotEmpty() && websiteIntent.canResolve(context.packageManager),
            websiteIntent
        )
    )
}

/**
 * The unit defaults to miles, and distance stays null when either the user or the location lacks a
 * geolocation.
 */
fun LocationEntity.toDistanceDetails(userLocation: GeolocationEntity? = null, distanceUnit: DistanceUnit = DistanceUnit.MILES): LocationView {
    val businessInfo = this.businessName
    val street = this.address.street1
    // For example, city Austin, state code TX and zip 78701 give "Austin, TX 78701".
    val cityStateZip = this.address.city + ", " + this.address.state.code + " " + this.address.zip
    val distance = if (userLocation != null && this.geolocation != null) {
        val distanceValue = userLocation.distanceTo(this.geolocation, distanceUnit)
        // Values up to 10 keep one decimal, e.g. 3.46 gives "3.5" and 10 gives "10.0". Larger
        // values go through roundToInt instead.
        if (distanceValue > 10) distanceValue.roundToInt().toString() else DecimalFormat("0.0").format(distanceValue)
    } else null
    return LocationView (this.id, this.accountName, businessInfo, street, cityStateZip, distance, this.phone)

}
