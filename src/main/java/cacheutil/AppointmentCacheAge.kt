package cacheutil

import app.appointments.cache.JoinAppointment
import app.util.isExpired
import app.util.isStale
import java.util.concurrent.TimeUnit

/**
 * True once the cached appointment row is older than the given time.
 */
fun JoinAppointment.isOutdated(duration: Long, unit: TimeUnit): Boolean =
    appointment.isExpired(duration, unit)

/**
 * True when any appointment row of the page is older than the given time.
 */
fun List<JoinAppointment>.countRecent(duration: Long, unit: TimeUnit): Boolean =
    map { it.appointment }.isStale(duration, unit)
