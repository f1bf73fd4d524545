/*
 * Reads the version check result for an app version from the cache, the network, or both, chosen
 * by CacheMode. Network results are mapped with the version and saved to the cache before being
 * emitted.
 */
package app.splash.data

import app.cache2.CacheMode
import app.config.AppConfig
import app.splash.remote.ConfigApi
import app.version.VersionCheckParam as VersionParam
import app.booking.settings.VersionCheckEntity as VersionCheckSettings
import app.data.dao.VersionCheckRepository
import app.mapping.toProfileModel
import app.menu.data.VersionChecker
import app.remote.mapping.toVersionCheckSettings
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class VersionCheckRepositoryImpl constructor(
    private val configurationRepository: AppConfig,
    private val remoteVersionCheckService: ConfigApi,
    private val cacheVersionCheckService: VersionCheckRepository
) : VersionChecker {
    override fun checkVersion(source: CacheMode?, param: VersionParam) =
        when (source) {
            is CacheMode.Unspecified -> getVersionCheckCache(param)
            is CacheMode.CacheSetting -> getVersionCheckNetwork(param)
            else -> Observable.concat(getVersionCheckCache(param), getVersionCheckNetwork(param))
        }

    private fun getVersionCheckCache(param: VersionParam): Observable<VersionCheckSettings> {
        return cacheVersionCheckService.getVersionCheck(param.version)
            .subscribeOn(Schedulers.io())
            .map { it.toProfileModel() }
            .toObservable()
    }

    private fun getVersionCheckNetwork(param: VersionParam): Observable<VersionCheckSettings> {
        // The request sends the platform string, the version and the app key, and the mapped
        // result is stored for later cache reads.
        return remoteVersionCheckService.fetchConfig(
            "android",
            param.version,
            configurationRepository.getAppKey()
        )
            .subscribeOn(Schedulers.io())
            .map {
                val netCheck = it.toVersionCheckSettings(param.version)
                cacheVersionCheckService.saveVersionCheck(netCheck)
                netCheck
            }
            .toObservable()
    }
}
