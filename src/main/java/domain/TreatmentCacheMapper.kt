package domain

import app.staff.Treatment2
import booking.catalog.CategoryOptionEntity

/**
 * The categories the services sit in, each once, for the category store.
 */
object TreatmentCacheMapper {
    fun map(treatments: List<Treatment2>): List<CategoryOptionEntity> = treatments.map { it.category }.distinct()
}
