package app.appointments.cache

/**
 * The cache key of an appointment row is its appointment id.
 */
val CachedAppointment.entityId: Long
    get() = id

/**
 * The cache key of an appointment pricing option row is its own id.
 */
val CachedAppointmentPricingOption.entityId: Long
    get() = id
