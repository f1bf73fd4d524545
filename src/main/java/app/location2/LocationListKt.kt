package app.location2

import app.location.model.LocationEntity

/**
 * Counts the entries of the list, counting entries whose address has the same
 * state only once.
 *
 * @return number of distinct entries in the list.
 */
fun List<LocationEntity>.countDistinct() =
  distinctBy { it.address.state.fullName }.size
