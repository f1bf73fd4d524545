/*
 * Loads an account's menu groups from the local DAO or the remote API, blocking the caller on
 * RxJava sources subscribed on the io scheduler. Only the Unspecified mode tries the cache first.
 * A remote response replaces the account's cached rows unless the query asks for NoCaching, and
 * each group gets a config path segment before it is returned.
 */
package menugroup.data

import app.util.isExpired
import com.galrelor.brandedapp.feature.common.data.remote.result.MenuGroupsResponse
import app.common.api.AppConfig
import app.cache2.CacheMode
import mapper.location.toLocationAppointment
import alarms.AlarmDao
import app.menu.mapper.toMenuGroupFromRemote
import app.menu.mapper.toMenuGroupModel
import io.reactivex.schedulers.Schedulers
import menu.MenuGroupEntity
import app.menu.source.MenuGroupsProvider
import menu2.MenuApi
import app.query2.ApiQuery
import java.util.Locale
import java.util.concurrent.TimeUnit

class MenuGroupsRepository(
    private val menuGroupsRemoteService: MenuApi,
    private val menuGroupsDao: AlarmDao,
    private val cf2Repository: AppConfig
) : MenuGroupsProvider {

    companion object {
        private val cacheTimeUnit = TimeUnit.DAYS
    }

    override fun loadMenuGroups(source: CacheMode, menuGroupsRequest: ApiQuery): List<MenuGroupEntity> =
        when (source) {
            is CacheMode.Caching -> fetchRemote(menuGroupsRequest)
            is CacheMode.Unspecified -> getCachedOrRemote(menuGroupsRequest)
            else -> fetchRemote(menuGroupsRequest)
        }

    private fun getCachedOrRemote(menuGroupsRequest: ApiQuery): List<MenuGroupEntity> {
        val cached = menuGroupsDao.getByAccount(menuGroupsRequest.accountName)
            .subscribeOn(Schedulers.io())
            .toObservable()
            .map { it }
            .blockingFirst()

        // The cache is used only when it is non-empty and isExpired does not flag it at a one-day
        // age; otherwise the groups are refetched.
        return if (cached.isNotEmpty() && !cached.isExpired(1L, cacheTimeUnit)) {
            cached.map { it.toMenuGroupModel() }
        } else {
            fetchRemote(menuGroupsRequest)
        }
    }

    /**
     * Whether the response is cached depends on the query's own source, not on the mode passed to
     * loadMenuGroups.
     */
    private fun fetchRemote(menuGroupsRequest: ApiQuery): List<MenuGroupEntity> =
        menuGroupsRemoteService.getMenuGroups(menuGroupsRequest.accountName, menuGroupsRequest.toQueryParams())
            .subscribeOn(Schedulers.io())
            .toObservable()
            .map { mapResponse(menuGroupsRequest.source == CacheMode.NoCaching, menuGroupsRequest, it) }
            .blockingFirst()

    /**
     * Old rows are deleted before any insert, so if mapping fails midway only the groups already
     * inserted remain cached.
     */
    private fun mapResponse(isNoCachingMode: Boolean, menuGroupsRequest: ApiQuery, response: MenuGroupsResponse): List<MenuGroupEntity> {
        if (!isNoCachingMode) {
            menuGroupsDao.deleteByAccount(menuGroupsRequest.accountName)
        }
        // Keywords are tried in the order series, gift, membership on the lowercased name, so
        // "Gift Series" takes the country code; no match uses the session token, and a null value
        // becomes empty.
        return response.Data.map {
            it.toMenuGroupFromRemote().apply {
                // The path segment is picked from the config by a keyword in the group name
                pathSegments =
                    (if (name.lowercase(Locale.getDefault()).contains("series")) cf2Repository.getCountryCode() else if (name.lowercase(
                            Locale.getDefault()
                        ).contains("gift")
                    ) cf2Repository.getClientId() else if (name.lowercase(Locale.getDefault()).contains("membership")) cf2Repository.getLanguage() else cf2Repository.getSessionToken()) ?: ""
                if (!isNoCachingMode) {
                    menuGroupsDao.insert(this.toLocationAppointment(menuGroupsRequest.accountName))
                }
            }
        }
    }

}
