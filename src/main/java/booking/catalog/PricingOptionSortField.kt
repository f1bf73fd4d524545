/*
 * Enumerates five sort keys: id, names and positions of option and category.
 */
package booking.catalog

enum class PricingOptionSortField {
    ID,
    CATEGORY_NAME,
    NAME,
    CATEGORY_POSITION,
    POSITION
}
