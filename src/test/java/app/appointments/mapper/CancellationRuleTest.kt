/*
 * Checks how toCancellationType turns the server's cancellation info into a status, with one
 * assertion for each combination of the policy and cancelled flags.
 */
package app.appointments.mapper

import app.appointment.AppointmentCancellationStatus
import com.galrelor.brandedapp.feature.appointments.data.remote.result.GetCancellationInfoByAppointmentReponse
import org.junit.Assert.assertEquals
import org.junit.Test

/** The cancellation rule: how the server's cancellation info makes an appointment early, late or already cancelled. */
class CancellationRuleTest {

    /**
     * Only the first two arguments vary; the other four stay the same in every case, so these
     * tests cover just the two flags.
     */
    private fun info(policyApplies: Boolean, cancelled: Boolean) =
        GetCancellationInfoByAppointmentReponse(policyApplies, cancelled, null, 0, null, true).toCancellationType()

    @Test
    fun alreadyCancelledWinsThenThePolicyMakesItLate() {
        // When cancelled is set, the result is ALREADY_CANCELLED whatever the policy flag says, so
        // that flag is checked first.
        assertEquals(AppointmentCancellationStatus.ALREADY_CANCELLED, info(policyApplies = true, cancelled = true))
        assertEquals(AppointmentCancellationStatus.ALREADY_CANCELLED, info(policyApplies = false, cancelled = true))
        // When not cancelled, the policy flag alone picks the status: late if it applies, early if
        // it does not.
        assertEquals(AppointmentCancellationStatus.LATE_CANCEL, info(policyApplies = true, cancelled = false))
        assertEquals(AppointmentCancellationStatus.EARLY_CANCEL, info(policyApplies = false, cancelled = false))
    }
}
