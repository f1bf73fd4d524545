package login

import account.params.CreateAccountParam
import com.galrelor.brandedapp.feature.login.data.remote.param.CreateAccountRequest

/**
 * marketingEmailOptIn maps to AllowReceivePromotionalEmails. toInt() keeps only the low 32 bits of the
 * location id.
 */
fun CreateAccountParam.toCreateAccountRequest() = CreateAccountRequest(
    FirstName = firstName,
    LastName = lastName,
    Email = email,
    Password = password,
    CellPhone = phone,
    AllowReceivePromotionalEmails = marketingEmailOptIn,
    LocationID = preferredLocationId.toInt()
)
