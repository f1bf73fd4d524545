/*
 * Declares an alarm cache on top of EntityCache, with abstract update, schedule and fetch
 * operations.
 */
package app.alarms2

import alarm.cache.CachedAlarm
import app.location.ext.EntityCache

abstract class AlarmSync : EntityCache<CachedAlarm>() {

    private val tableName = "alarms"

    abstract fun updateAlarm(id: Long, description: Long, duration: Long, status: Int)
    abstract fun scheduleAlarm(id: Long, description: Long, duration: Long)
    abstract suspend fun fetchAlarms(domainTypeId: Long): List<CachedAlarm>?

    open fun scheduleAlarms(alarms: List<CachedAlarm>) {
        alarms.forEach {
            scheduleAlarm(it.domainTypeId, it.domainSubTypeId, it.domainId)
        }
    }

    companion object
}
