/*
 * Declares a version check that takes a parameter object and a nullable cache mode and emits the
 * resulting settings.
 */
package app.menu.data

import app.booking.settings.VersionCheckEntity as VersionCheckSettings
import app.cache2.CacheMode
import app.version.VersionCheckParam
import io.reactivex.Observable

interface VersionChecker {
    fun checkVersion(source: CacheMode? = null, param: VersionCheckParam): Observable<VersionCheckSettings>
}
