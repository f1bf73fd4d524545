/*
 * Callbacks announcing the start, success and failure of an authentication attempt.
 */
package app.auth

interface AuthEventListener {

    fun onStart()

    fun onSuccess()

    fun onFailure()
}
