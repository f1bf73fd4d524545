/*
 * Pairs an appointment entity with its rebook status value.
 */
package app.appointment

data class AppointmentWithRebookStatusEntity(
    val appointment: AppointmentEntity,
    val rebookStatus: RebookStatus
)
