package app.social.request

/**
 * Asks for the social accounts of a location (the brand's when locationId is null or the brand
 * id); skipCaching fetches from the network even when the cache holds them.
 */
data class SocialMediaRequest(
    val locationId: String?,
    val skipCaching: Boolean = false
)
