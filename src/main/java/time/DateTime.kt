package time

import org.threeten.bp.ZonedDateTime

/**
 * The date-time the appointment use cases and alarm workers pass around.
 */
typealias DateTime = ZonedDateTime
