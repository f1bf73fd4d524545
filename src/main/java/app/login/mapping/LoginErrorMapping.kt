/*
 * Turns a LoginError from the login data layer into a LoginFailure by matching the exact text of
 * its error_description.
 */
package app.login.mapping

import app.login.failure.LoginFailure
import com.galrelor.brandedapp.feature.login.data.LoginError

fun LoginError.toLoginFailure(): LoginFailure {
    // The match is exact and case-sensitive, so any other text becomes UnknownLoginFailure
    // carrying that text.
    return when (errorDescription) {
        "invalid_username_or_password" -> {
            // With attempts left, for example 2, the failure reports the count; at 0 or below, the
            // result is a TemporaryLock with the lockout period instead.
            if (remainingAttempts > 0) {
                LoginFailure.InvalidCredentialsWithAttempts(remainingAttempts)
            } else {
                LoginFailure.TemporaryLock(lockoutPeriodInSeconds)
            }
        }
        "temporary_lock" -> LoginFailure.TemporaryLock(lockoutPeriodInSeconds)
        "too_many_matches" -> LoginFailure.TooManyMatches()
        else -> LoginFailure.UnknownLoginFailure(errorDescription)
    }
}

/**
 * These accessors give camel-case names to the snake_case fields of LoginError.
 */
private val LoginError.errorDescription get() = error_description

private val LoginError.remainingAttempts get() = remaining_attempts

private val LoginError.lockoutPeriodInSeconds get() = lockout_period_in_seconds
