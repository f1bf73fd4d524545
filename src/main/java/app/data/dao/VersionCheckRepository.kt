/*
 * Saves version check entities through BaseRepository after mapping them with toProfileDto. Lookup
 * by version string is left to subclasses.
 */
package app.data.dao

import app.booking.settings.VersionCheckEntity as VersionCheckSettings
import app.cache.CachedVersionCheck
import app.data.base.BaseRepository
import app.mapping.toProfileDto
import io.reactivex.Maybe

abstract class VersionCheckRepository : BaseRepository<CachedVersionCheck>() {
    private val key: String = "version_check"

    fun saveVersionCheck(versionCheck: VersionCheckSettings) {
        save(versionCheck.toProfileDto())
    }

    abstract fun getVersionCheck(version: String): Maybe<CachedVersionCheck>

    companion object
}
