/*
 * Turns a catalog category into a section header, keeping its id and using its name as the title.
 */
package app.staff.mapper

import app.staff.presentation.CategoryOptionView
import booking.catalog.CategoryOptionEntity

object CategoryOptionMapper {
    fun map(category: CategoryOptionEntity): CategoryOptionView = CategoryOptionView(category.id, category.name)
}
