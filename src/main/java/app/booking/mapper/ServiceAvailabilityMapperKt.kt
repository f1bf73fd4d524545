/*
 * Picks the booking step to show when rebooking a single-service appointment, based on its rebook
 * status.
 */
package app.booking.mapper

import app.appointment.RebookStatus
import appointments2.ServiceStep

fun RebookStatus.toServiceAvailability(serviceCount: Int): ServiceStep =
    if (serviceCount > 1) {
        ServiceStep.NONE
    } else {
        when (this) {
            RebookStatus.PRICING_OPTION_SAME_STAFF -> ServiceStep.SERVICE_AVAILABILITY_SAME_STAFF
            RebookStatus.PRICING_OPTION_ALTERNATE_STAFF -> ServiceStep.SERVICE_AVAILABILITY_ANOTHER_STAFF
            RebookStatus.PRICING_OPTION_NEW_STAFF -> ServiceStep.SERVICE_AVAILABILITY_NEW_STAFF
            RebookStatus.PRICING_OPTION_UNSELECTABLE_STAFF -> ServiceStep.SERVICE_AVAILABILITY
            RebookStatus.PRICING_OPTION_NO_STAFF -> ServiceStep.SERVICE_AVAILABILITY
            RebookStatus.UNAVAILABLE -> ServiceStep.SERVICE_MENU
        }
    }
