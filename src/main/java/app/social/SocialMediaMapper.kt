/*
 * Builds a SocialAccount for the given owner from a remote account. A missing name throws, a link
 * that is not a valid HTTP URL becomes null, and a missing handle becomes empty.
 */
package app.social

import com.galrelor.brandedapp.feature.social.data.remote.SocialMediaAccount
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.social.model.SocialAccount
import app.social.model.SocialAccountOwner as SocialSource

fun SocialMediaAccount.toSocialAccount(source: SocialSource) =
    SocialAccount(source, name ?: error("No viable Name found!"), link?.let { it.toHttpUrlOrNull() }, handle.orEmpty())

private val SocialMediaAccount.name get() = Name

private val SocialMediaAccount.link get() = Link

private val SocialMediaAccount.handle get() = Handle
