package app.social

import com.galrelor.brandedapp.feature.social.data.remote.SocialMediaAccount
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import social.SocialAccount
import social.SocialSource

/**
 * Throws IllegalStateException when the name is null. A null link stays null and a null handle
 * becomes empty.
 */
fun SocialMediaAccount.toSocialAccount(source: SocialSource) =
    SocialAccount(source, name ?: error("No viable Name found!"), link?.let { it.toHttpUrlOrNull() }, handle.orEmpty())
