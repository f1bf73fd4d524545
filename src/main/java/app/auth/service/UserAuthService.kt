package app.auth.service

import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.galrelor.brandedapp.feature.login.data.remote.param.CreateAccountRequest
import com.galrelor.brandedapp.feature.login.data.remote.param.ResetPasswordRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface UserAuthService {

    /**
     * Creates the customer account; a refusal comes back as an unsuccessful ApiResponse.
     */
    @POST("v4.1/customer/account/create")
    suspend fun createAccount(@Body request: CreateAccountRequest): ApiResponse

    /**
     * Asks the server to send the password-reset e-mail to the customer.
     */
    @POST("v4.1/customer/account/reset_password")
    suspend fun resetPassword(@Body request: ResetPasswordRequest): ApiResponse
}
