package app.cache2

interface NetworkStateProvider {

    /**
     * Whether the device has a network connection now.
     */
    fun isNetworkAvailable(): Boolean
}
