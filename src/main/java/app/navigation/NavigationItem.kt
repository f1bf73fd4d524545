/*
 * Holds one navigation entry's display and location fields on top of PricingEntityBase; the empty
 * companion lets extensions attach to NavigationItem.Companion.
 */
package app.navigation

import app.entity.PricingEntityBase

class NavigationItem(
    val id: Int,
    val name: String,
    val title: String?,
    val position: Long,
    val description: String?,
    val iconType: String,
    val sectionId: String,
    val pathSegments: String,
    val locationAccount: String

) : PricingEntityBase() {

    companion object
}
