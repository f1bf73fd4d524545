package app.social.model

/**
 * Whether social accounts belong to the brand or to one location.
 */
enum class OwnerType {
    BRAND,
    LOCATION
}
