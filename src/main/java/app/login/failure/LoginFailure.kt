package app.login.failure

/**
 * Why a password sign-in was refused, read from the token endpoint's error.
 */
sealed class LoginFailure {

    data class InvalidCredentialsWithAttempts(val remainingAttempts: Int) : LoginFailure()

    data class TemporaryLock(val lockoutPeriodInSeconds: Int) : LoginFailure()

    class TooManyMatches : LoginFailure()

    data class UnknownLoginFailure(val description: String) : LoginFailure()
}
