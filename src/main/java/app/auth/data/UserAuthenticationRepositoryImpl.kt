/*
 * Implements the authentication repository: each call maps its parameter object to a request,
 * sends it through the auth service and passes the response to checkResponse with the booking
 * error handler.
 */
package app.auth.data

import login.toCreateAccountRequest
import login.toResetPasswordRequest
import app.location3.GetLocationMode
import app.auth.service.UserAuthService
import app.network.errors.ApiErrorHandler.BookingErrorHandler
import app.network.errors.checkResponse
import account.params.CreateAccountParam
import account.params.ResetPasswordParam
import net.brimeza.UserAuthenticationRepository

class UserAuthenticationRepositoryImpl(
    private val getLocationMode: GetLocationMode,
    private val userAuthService: UserAuthService,
) : UserAuthenticationRepository {

    override suspend fun createAccount(param: CreateAccountParam) {
        val request = param.toCreateAccountRequest()
        val response = userAuthService.createAccount(request)
        response.checkResponse(BookingErrorHandler)
    }

    override suspend fun resetPassword(param: ResetPasswordParam) {
        // The location mode is read again on every reset call, so each request carries the mode
        // current at that moment.
        val request = param.toResetPasswordRequest(getLocationMode.execute())
        val response = userAuthService.resetPassword(request)
        response.checkResponse(BookingErrorHandler)
    }

}
