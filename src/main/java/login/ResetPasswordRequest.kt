/*
 * Builds the request from first name, email and the mode's first location id; toInt() keeps that
 * id's low 32 bits.
 */
package login

import account.params.ResetPasswordParam
import app.location3.LocationMode
import com.galrelor.brandedapp.feature.login.data.remote.param.ResetPasswordRequest

fun ResetPasswordParam.toResetPasswordRequest(locationMode: LocationMode): ResetPasswordRequest {
    val locationId = locationMode.firstLocationId.toInt()
    return ResetPasswordRequest(firstName, email, locationId)
}
