package app.social

import com.galrelor.brandedapp.feature.social.data.remote.SocialMediaAccount
import ij.s_2
import social.SocialAccount
import social.SocialSource

/**
 * Throws IllegalStateException when the name is null. A null link stays null and a null handle
 * becomes empty.
 */
fun SocialMediaAccount.toSocialAccount(source: SocialSource) =
    SocialAccount(source, name ?: error("No viable Name found!"), link?.let { s_2.l.f(it) }, handle.orEmpty())
