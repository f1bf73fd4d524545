package network

import okhttp3.OkHttpClient

/**
 * Sets the dispatcher of [requestQueue] on this [OkHttpClient.Builder].
 */
internal fun OkHttpClient.Builder.applyRequestQueue(requestQueue: RequestQueue): OkHttpClient.Builder {
    // Sharing this dispatcher lets auth events throttle or cancel this client's calls.
    return dispatcher(requestQueue.dispatcher)
}
