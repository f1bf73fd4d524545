/*
 * Classifies a cancellation-info response. An already cancelled appointment wins; otherwise an
 * applicable cancellation policy means a late cancel, and anything else is an early cancel.
 */
package app.appointments.mapper

import app.appointment.AppointmentCancellationStatus
import com.galrelor.brandedapp.feature.appointments.data.remote.result.GetCancellationInfoByAppointmentReponse

fun GetCancellationInfoByAppointmentReponse.toCancellationType(): AppointmentCancellationStatus =
    when {
        isAlreadyCancelled -> AppointmentCancellationStatus.ALREADY_CANCELLED
        isCancellationPolicyApplicable -> AppointmentCancellationStatus.LATE_CANCEL
        else -> AppointmentCancellationStatus.EARLY_CANCEL
    }
