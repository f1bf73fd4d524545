package app.remote.mapping

import app.booking.settings.VersionCheckEntity as VersionCheckSettings
import com.galrelor.brandedapp.feature.splash.data.remote.VersionCheck
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Missing flags allow use and offer no update; the body becomes the message.
 */
fun VersionCheck.toVersionCheckSettings(version: String): VersionCheckSettings = VersionCheckSettings(
    version,
    allow_access ?: true,
    update_available ?: false,
    url?.toHttpUrlOrNull(),
    title,
    body
)
