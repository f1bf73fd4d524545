/*
 * Reverse of toProfileModel: a null URL, title or message is stored as an empty string.
 */
package app.mapping

import app.booking.settings.VersionCheckEntity as VersionCheckSettings
import app.cache.CachedVersionCheck

fun VersionCheckSettings.toProfileDto(): CachedVersionCheck = CachedVersionCheck(
    version,
    allowUse,
    updateAvailable,
    storeUrl?.toString() ?: "",
    title ?: "",
    message ?: ""
)
