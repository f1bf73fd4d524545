/*
 * Turns the diff in the parameter into system alarm calls. Deletions become deletion
 * PendingIntentProxy objects and are cancelled; creations and updates still NOT_SHOWN become
 * proxies and are scheduled. Entries that are not TypedAlarmEntity are skipped.
 */
package app.alarms.domain

import alarm.AlarmEntity
import alarm.AlarmEntity.TypedAlarmEntity
import alarm.AlarmState
import alarm2.AlarmSyncParam
import alarms.AlarmIntentFactory
import alarms.PendingIntentProxy
import app.alarm.AlarmScheduler
import app.pendingintent.createPendingIntent
import usecase.UseCase

/**
 * Brings the system alarms in line with a stored diff: deleted alarms are cancelled, created and
 * updated ones not shown yet are scheduled.
 */
class CatalogClient(
    private val alarmScheduler: AlarmScheduler,
    private val alarmIntentFactory: AlarmIntentFactory<TypedAlarmEntity>
) : UseCase<AlarmSyncParam, Unit> {

    override suspend operator fun invoke(param: AlarmSyncParam?) {
        // A null parameter throws IllegalArgumentException before any alarm is touched.
        param ?: throw IllegalArgumentException()
        val diff = param.diffResult
        diff.deletions.toPendingIntents(isDeletion = true).forEach { alarmScheduler.cancel(it) }
        (diff.creations + diff.updates)
            .filter { it.state == AlarmState.NOT_SHOWN }
            .toPendingIntents(isDeletion = false)
            .forEach { alarmScheduler.schedule(it) }
    }

    /**
     * Only TypedAlarmEntity entries get an intent from the factory; all other entries are silently
     * dropped.
     */
    private fun List<AlarmEntity>.toPendingIntents(isDeletion: Boolean): List<PendingIntentProxy> =
        filterIsInstance<TypedAlarmEntity>().map {
            it.createPendingIntent(alarmIntentFactory.createIntent(it), isDeletion)
        }
}
