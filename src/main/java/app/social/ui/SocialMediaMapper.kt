package app.social.ui

import app.social.model.SocialAccount
import com.galrelor.branded.suekolves1.R

/**
 * Maps an account to its list row; every network shows the same social icon.
 */
object SocialMediaMapper {

    fun map(account: SocialAccount): SocialMediaItem =
        SocialMediaItem(account.name, R.drawable.ic_social_media, account.link?.toString())
}
