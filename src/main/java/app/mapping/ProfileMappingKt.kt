package app.mapping

import app.booking.settings.VersionCheckSettings
import app.cache.CachedVersionCheck
import ij.s_2

/**
 * Empty title and message become null; toProfileDto turns null back into empty.
 */
fun CachedVersionCheck.toProfileModel(): VersionCheckSettings = VersionCheckSettings(
    version,
    allowUse,
    updateAvailable,
    s_2.l.f(storeUrl),
    title.ifEmpty { null },
    message.ifEmpty { null }
)
