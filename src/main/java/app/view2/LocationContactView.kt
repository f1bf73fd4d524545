/*
 * Holds contact card text for a location, intents for maps, email, phone and website, and
 * address2Visible, a flag for the second address line.
 */
package app.view2

import app.intent.VisibleIntent

class LocationContactView(
    val businessName: String,
    val address: String,
    val address2: String,
    val address2Visible: Boolean,
    val addressStateCityZip: String,
    val googleMapsAction: VisibleIntent,
    val emailAction: VisibleIntent,
    val phoneAction: VisibleIntent,
    val websiteAction: VisibleIntent
)
