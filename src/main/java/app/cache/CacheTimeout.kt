package app.cache

import app.social.cache.SocialMediaAccountEntity
import java.util.concurrent.TimeUnit

object CacheTimeout {

    /**
     * True when the oldest cached entry was stored more than [timeout] [unit] ago. An empty cache
     * has nothing to expire.
     */
    fun isExpired(entries: List<SocialMediaAccountEntity>, timeout: Long, unit: TimeUnit): Boolean {
        val oldest = entries.minOfOrNull { it.timestamp } ?: return false
        return System.currentTimeMillis() - oldest > unit.toMillis(timeout)
    }
}
