/*
 * Copies onto each pricing option's parent category, in place, the position of the same-named menu
 * group, and returns the distinct categories in unspecified order.
 */
package booking.catalog

import menu.MenuGroupEntity

import java.util.Locale

fun Iterable<PricingOptionEntity>.assignMenuPositions(menuGroupsList: List<MenuGroupEntity>): List<CategoryOptionEntity> {
    //re-assign positions using menu groups
    val categoryOptions = HashSet<CategoryOptionEntity>()
    for (item in this) {
        val category = item.parentCategory
        val groupWithSameName = menuGroupsList.firstOrNull {
            // Names match ignoring case and outer spaces, so "Hair" matches a group " hair " at
            // position 3 and gets 3; a category that matches no group gets 0.
            it.name.lowercase(Locale.getDefault()).trim() == category.name.lowercase(Locale.getDefault()).trim()
        }
        category.position = groupWithSameName?.position ?: 0
        categoryOptions.add(category)
    }
    return categoryOptions.toList()
}
