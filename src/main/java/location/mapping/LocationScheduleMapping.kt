/*
 * Maps each day schedule in order; a null list gives an empty list.
 */
package location.mapping

import com.galrelor.brandedapp.feature.location.data.remote.LocationSchedule

import app.location.model.HourOfOperationEntity

fun LocationSchedule.toDaySchedules(): List<HourOfOperationEntity> {
    return this.schedules?.map { it.toDaySchedule() } ?: emptyList()
}
