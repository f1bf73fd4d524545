package net.brimeza

import account.params.CreateAccountParam
import account.params.ResetPasswordParam

/**
 * Creates customer accounts and asks for password resets. Callers that know it as a
 * RequestErrorHandler reach the same two calls.
 */
interface UserAuthenticationRepository : RequestErrorHandler {

    suspend fun createAccount(param: CreateAccountParam)

    suspend fun resetPassword(param: ResetPasswordParam)

    override suspend fun onAuthFailure(params: CreateAccountParam) = createAccount(params)

    override suspend fun onRequestFailure(params: ResetPasswordParam) = resetPassword(params)
}
