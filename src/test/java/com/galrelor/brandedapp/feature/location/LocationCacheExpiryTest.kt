package com.galrelor.brandedapp.feature.location

import app.cache3.CachedLocationAccess
import app.entity.PricingEntityBase
import app.util.isExpired
import app.util.isStale
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The location cache's expiry rule: cached locations go stale after 2 hours (one old row makes the
 * whole list stale, and the list is fetched again), cached booking settings expire after a day.
 */
class LocationCacheExpiryTest {

    private fun cachedHoursAgo(hours: Long): PricingEntityBase = CachedLocationAccess(1101L, 0L).apply {
        timestamp = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(hours)
    }

    @Test
    fun cachedRowsExpireOnceOlderThanTheirTimeout() {
        val fresh = CachedLocationAccess(1101L, 0L)
        val hourOld = cachedHoursAgo(1)
        val threeHoursOld = cachedHoursAgo(3)
        val dayAndHourOld = cachedHoursAgo(25)

        // Locations: stale after 2 hours.
        assertFalse(fresh.isStale(2L, TimeUnit.HOURS))
        assertFalse(hourOld.isStale(2L, TimeUnit.HOURS))
        assertTrue(threeHoursOld.isStale(2L, TimeUnit.HOURS))

        // A list is stale as soon as one of its rows is; an empty cache has nothing stale.
        assertFalse(listOf(fresh, hourOld).isStale(2L, TimeUnit.HOURS))
        assertTrue(listOf(fresh, threeHoursOld, hourOld).isStale(2L, TimeUnit.HOURS))
        assertFalse(emptyList<PricingEntityBase>().isStale(2L, TimeUnit.HOURS))

        // Booking settings: expired after 1 day, whatever the hours.
        assertFalse(threeHoursOld.isExpired(1L, TimeUnit.DAYS))
        assertTrue(dayAndHourOld.isExpired(1L, TimeUnit.DAYS))
        assertTrue(dayAndHourOld.isExpired(24L, TimeUnit.HOURS))
    }
}
