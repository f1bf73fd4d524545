/*
 * One-method callback that takes a Throwable and answers with a Boolean.
 */
package app.common.api

interface ErrorCallback {

    fun onError(error: Throwable): Boolean
}
