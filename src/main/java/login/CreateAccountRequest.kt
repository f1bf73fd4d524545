package login

import account.params.CreateAccountParam
import com.galrelor.brandedapp.feature.login.data.remote.param.CreateAccountRequest

/**
 * marketingEmailOptIn maps to receiveEmailOffers. toInt() keeps only the low 32 bits of the
 * location id.
 */
fun CreateAccountParam.toCreateAccountRequest() = CreateAccountRequest(
    firstName = firstName,
    lastName = lastName,
    email = email,
    password = password,
    phone = phone,
    receiveEmailOffers = marketingEmailOptIn,
    locationId = preferredLocationId.toInt()
)
