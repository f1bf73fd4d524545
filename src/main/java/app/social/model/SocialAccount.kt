package app.social.model

import okhttp3.HttpUrl

/**
 * One social media account of the brand or a location: its network name, link and handle.
 */
data class SocialAccount(
    val owner: SocialAccountOwner,
    val name: String,
    val link: HttpUrl?,
    val handle: String
)
