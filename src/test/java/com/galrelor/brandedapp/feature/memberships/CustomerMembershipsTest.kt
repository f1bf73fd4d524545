/*
 * Calls GetCustomerMembershipsInteractor from Koin directly, with no screen, after the shared
 * signIn or startLauncher helpers prepare the app. The first test checks which benefits come back
 * for a location and in what order. It also checks that the server request named the signed-in
 * customer and that location. The second test checks that with nobody signed in the call fails
 * with CustomerIdMissingException and sends no request.
 */
package com.galrelor.brandedapp.feature.memberships

import app.membership.BenefitQuantity
import app.membership.MembershipStatus
import app.memberships.data.GetCustomerMembershipsInteractor
import com.galrelor.brandedapp.signIn
import com.galrelor.brandedapp.startLauncher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import session.CustomerIdMissingException
import standin.LocalBrandedAppApplication

/** The signed-in customer's membership benefits at a location. */
@RunWith(RobolectricTestRunner::class)
class CustomerMembershipsTest {
    private val server = LocalBrandedAppApplication.server
    private val koin = GlobalContext.get()

    @Test
    fun returnsTheSignedInCustomersCurrentBenefitsAtTheLocation() {
        signIn()
        val customerId = server.state.customerByEmail("ava.lindqvist@example.com")!!.id

        // runBlocking keeps the test thread waiting until the suspending invoke returns.
        val benefits = runBlocking { koin.get<GetCustomerMembershipsInteractor>().invoke(1101L) }

        // Her two current Gold benefits at 1101; the expired one at 1102 and others' stay out.
        assertEquals(listOf("Monthly Massage", "Member pricing on retail"), benefits.map { it.membershipBenefit.name })
        assertEquals(listOf("Gold", "Gold"), benefits.map { it.levelName })
        assertEquals(BenefitQuantity.Limited(1), benefits[0].quantity)
        assertEquals(BenefitQuantity.Unlimited, benefits[1].quantity)
        assertTrue(benefits.all { it.status == MembershipStatus.ACTIVE && !it.isExpired })
        val request = server.state.requests("v4.1/customer/memberships").last()
        // Matching is done on the raw JSON text, so it depends on the keys being written with no
        // space around the colon.
        assertTrue(request.body, "\"CustomerID\":$customerId" in request.body && "\"LocationID\":1101" in request.body)
    }

    @Test
    fun withNobodySignedInAsksNothingAndFails() {
        startLauncher()
        // The request count before the call; an equal count afterwards shows that the failure came
        // before any request was sent.
        val asked = server.state.requests("v4.1/customer/memberships").size
        val failure = runCatching { runBlocking { koin.get<GetCustomerMembershipsInteractor>().invoke(1101L) } }.exceptionOrNull()
        assertTrue(failure.toString(), failure is CustomerIdMissingException)
        assertEquals(asked, server.state.requests("v4.1/customer/memberships").size)
    }
}
