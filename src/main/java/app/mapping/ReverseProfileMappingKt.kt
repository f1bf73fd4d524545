package app.mapping

import app.booking.settings.VersionCheckSettings
import app.cache.CachedVersionCheck

/**
 * Null storeUrl, title and message are stored as empty strings for caching.
 */
fun VersionCheckSettings.toProfileDto(): CachedVersionCheck = CachedVersionCheck(
    version,
    isAllowUse,
    isUpdateAvailable,
    storeUrl?.toString() ?: "",
    title ?: "",
    message ?: ""
)
