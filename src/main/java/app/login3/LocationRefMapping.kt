package app.login3

import app.location.model.LocationEntity

/**
 * The spinner shows a location by its business name and keeps its id.
 */
fun LocationEntity.toLocationRef(): LocationRef = LocationRef(id, businessName)
