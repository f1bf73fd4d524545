/*
 * Builds the settings entity from cached data; an unparsable storeUrl, empty title or empty
 * message becomes null.
 */
package app.mapping

import app.booking.settings.VersionCheckEntity
import app.cache.CachedVersionCheck
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

fun CachedVersionCheck.toProfileModel(): VersionCheckEntity = VersionCheckEntity(
    version,
    allowUse,
    updateAvailable,
    storeUrl.toHttpUrlOrNull(),
    title.ifEmpty { null },
    message.ifEmpty { null }
)
