/*
 * Declares suspend failure callbacks that receive account-creation or password-reset parameters.
 */
package net.brimeza

import account.params.CreateAccountParam
import account.params.ResetPasswordParam

interface RequestErrorHandler {

    suspend fun onAuthFailure(params: CreateAccountParam)

    suspend fun onRequestFailure(params: ResetPasswordParam)
}
