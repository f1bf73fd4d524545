package locationmapping

import app.location.model.LocationEntity
import app.locations.toDistanceDetails
import app.view2.LocationView

/** A list row for the location, without a distance. */
fun LocationEntity.toLocationItem(): LocationView = toDistanceDetails()
