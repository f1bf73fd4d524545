/*
 * Describes one location row for a sectioned list; distance is its only nullable field.
 */
package app.view2

import app.common.section.SectionItemFactory

data class LocationView(
    val locationId: Long,
    val accountName: String,
    val title: String,
    val address: String,
    val cityStatePostalCode: String,
    val distance: String?,
    val phone: String
) : SectionItemFactory
