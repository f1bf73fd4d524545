package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.cache2.NetworkStateProvider

class ConnectivityChecker(context: Context) : NetworkStateProvider {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun isNetworkAvailable(): Boolean {
        connectivityManager.run {
            // No active network, or no capabilities for it, counts as offline.
            val nw = activeNetwork ?: return false
            val actNw = getNetworkCapabilities(nw) ?: return false
            // Only Ethernet, Wi-Fi and cellular count; any other transport returns false. Internet
            // access itself is not checked.
            return when {
                // for other device how are able to connect with Ethernet
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                // for check internet over Wi-Fi
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                //for check internet over Cellular Network
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                else -> false
            }
        }
    }
}
