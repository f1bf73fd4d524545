/*
 * Returns a new parameter object whose phone keeps only digits. When the location mode has a
 * single location, that location replaces the preferred one.
 */
package login.interactor

import account.params.CreateAccountParam
import app.location3.LocationMode
import app.ui.text.digitsOnly

fun CreateAccountParam.applyLocationMode(locationMode: LocationMode): CreateAccountParam {
	val preferredLocationId = when {
		// In any other mode, the preferred location chosen by the caller is kept.
		locationMode.isSingleLocation -> locationMode.firstLocationId
		else -> preferredLocationId
	}

	return CreateAccountParam(
		firstName = firstName,
		lastName = lastName,
		email = email,
		password = password,
		phone = phone.digitsOnly(),
		preferredLocationId = preferredLocationId,
		marketingEmailOptIn = marketingEmailOptIn
	)
}
