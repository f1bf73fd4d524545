package app.social.ui

import androidx.annotation.DrawableRes

/**
 * One row of the social media list: the network's name, its icon and the link a tap opens.
 */
data class SocialMediaItem(
    val name: String,
    @DrawableRes val icon: Int,
    val link: String?
)
