package app.network.errors

import java.io.IOException

/**
 * Thrown for a request made while the device is offline. It is an IOException so OkHttp hands it
 * to the caller as a failed call.
 */
class NoNetworkException : IOException("No network connection")
