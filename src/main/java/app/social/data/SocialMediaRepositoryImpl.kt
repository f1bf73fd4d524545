/*
 * Fetches social accounts for the configured brand or for a named location, choosing between a
 * local store and a remote service by the CacheMode argument. fetchItems routes each call to a
 * brand or a location path. Each path reads only the store, only the network, or the store first
 * with the network as fallback. Network results are saved to the store under their owner id before
 * being returned.
 */
package app.social.data

import app.cache.CacheTimeout
import app.cache2.CacheMode
import app.config.AppConfig
import schedule.ScheduleDao
import app.social.cache.SocialMediaAccountEntity
import app.social.model.OwnerType
import app.social.model.SocialAccount
import app.social.model.SocialAccountOwner
import app.social.toSocialAccount
import app.sourcing.SourceItemsFetcher
import app.sync.SyncApi
import app.social.cache.toSocialAccount as toLocationGroupItem
import java.util.concurrent.TimeUnit

class SocialMediaRepositoryImpl(
    private val configurationRepository: AppConfig,
    private val remoteSocialMediaAccountService: SyncApi,
    private val cachedSocialMediaService: ScheduleDao
) : SourceItemsFetcher {

    companion object {
        /**
         * Paired with the 3L passed to isExpired, this sets a three-day expiry window.
         */
        private val cacheUnit = TimeUnit.DAYS
    }

    private fun getBrandId(): String {
        return configurationRepository.brandId()
    }

    /**
     * The brand id is read from configuration again on each call, and every account is owned by
     * the brand.
     */
    private suspend fun getSocialMediaAccountByGroupNetwork(): List<SocialAccount> {
        return remoteSocialMediaAccountService.getBrandAccounts(getBrandId()).map {
            it.toSocialAccount(
                SocialAccountOwner(getBrandId(), OwnerType.BRAND)
            )
        }.also {
            cachedSocialMediaService.saveAccounts(getBrandId(), it)
        }
    }

    private suspend fun getSocialMediaAccountByLocationNetwork(accountName: String): List<SocialAccount> {
        return remoteSocialMediaAccountService.getLocationAccounts(accountName).map {
            it.toSocialAccount(
                SocialAccountOwner(accountName, OwnerType.LOCATION)
            )
        }.also {
            cachedSocialMediaService.saveAccounts(accountName, it)
        }
    }

    /**
     * Unspecified never touches the network, CacheSetting always does, and null tries the store
     * first.
     */
    private suspend fun getSocialMediaAccountsByGroup(source: CacheMode?): List<SocialAccount> {
        return when (source) {
            CacheMode.Unspecified -> {
                getSocialMediaAccountsCache(getBrandId())
            }
            is CacheMode.CacheSetting -> {
                getSocialMediaAccountByGroupNetwork()
            }
            null -> {
                // An owner whose stored list is empty hits the network on every null-mode call.
                getSocialMediaAccountsCache(getBrandId()).ifEmpty {
                    getSocialMediaAccountByGroupNetwork()
                }
            }
        }
    }

    private suspend fun getSocialMediaAccountsByLocation(source: CacheMode?, accountName: String): List<SocialAccount> {
        return when (source) {
            CacheMode.Unspecified -> {
                getSocialMediaAccountsCache(accountName)
            }
            is CacheMode.CacheSetting -> {
                getSocialMediaAccountByLocationNetwork(accountName)
            }
            null -> {
                getSocialMediaAccountsCache(accountName).ifEmpty {
                    getSocialMediaAccountByLocationNetwork(accountName)
                }
            }
        }
    }

    /**
     * clear() is called without the source id, unlike getAccounts and saveAccounts.
     */
    private suspend fun getSocialMediaAccountsCache(sourceId: String): List<SocialAccount> {
        // Cached accounts older than three days are discarded and the cache is cleared
        return cachedSocialMediaService.getAccounts(sourceId).let { accounts ->
            if (CacheTimeout.isExpired(accounts, 3L, cacheUnit)) {
                cachedSocialMediaService.clear()
                emptyList<SocialMediaAccountEntity>()
            } else {
                // Kept entries are converted with the brand id even on the location path, and any
                // that convert to null are dropped.
                accounts
            }
        }.mapNotNull { it.toLocationGroupItem(getBrandId()) }
    }

    private suspend fun getSocialMediaAccounts(source: CacheMode?,sourceId: String?): List<SocialAccount> {
        // A null sourceId or one equal to the brand id takes the brand path. Any other value, for
        // example "x", is used as the location account name.
        return if (sourceId == null || sourceId == getBrandId())
            getSocialMediaAccountsByGroup(source)
        else
            getSocialMediaAccountsByLocation(source,sourceId)
    }

    override suspend fun fetchItems(source: CacheMode?,sourceId: String?) = getSocialMediaAccounts(source,sourceId)
}
