/*
 * OkHttp interceptor that copies the token from the Authorization header into the request itself.
 * Requests matching the token service URL pass untouched. PUT, POST and PATCH get an access_token
 * field merged into their JSON body, and other methods get an access_token query parameter.
 */
package app.network.auth

import e5.TokenServiceUrlMatcher
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okio.Buffer

class TokenInterceptor(private val moshi: Moshi, private val tokenServiceUrl: String) :
    Interceptor {

    /**
     * Reads the whole body into a buffer, parses it as a JSON object, sets access_token and writes
     * the map back out; a null body or missing content type falls back to application/json.
     */
    private fun injectTokenIntoBody(requestBody: RequestBody?, token: String): RequestBody {
        val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        val adapter: JsonAdapter<Map<String, Any?>> = moshi.adapter(type)
        val previousBody = Buffer()
        val newBody = Buffer()
        var mediaType = "application/json".toMediaType()
        if (requestBody != null) {
            requestBody.writeTo(previousBody)
            mediaType = requestBody.contentType() ?: mediaType
        }

        try {
            val map = HashMap<String, Any?>()
            // An empty or absent body skips parsing, giving just an access_token entry; peek()
            // leaves previousBody unread so either catch block can still copy it.
            if (previousBody.size != 0L) {
                val previousMap = adapter.fromJson(previousBody.peek()) ?: emptyMap()
                map.putAll(previousMap)
            }
            // Set after merging, so any access_token already in the body is overwritten.
            map["access_token"] = token
            adapter.toJson(newBody, map)
        } catch (e: JsonDataException) {
            // The body could not be handled as JSON; forward it unchanged.
            previousBody.copyTo(newBody)
        } catch (e: JsonEncodingException) {
            previousBody.copyTo(newBody)
        }

        // The original media type is kept even though the bytes may have changed.
        return newBody.readByteArray().toRequestBody(mediaType)
    }

    /**
     * Takes the second space-separated part, e.g. "Bearer abc" gives "abc".
     */
    private fun extractToken(formattedToken: String) = formattedToken.split(" ")[1]

    @SuppressWarnings("RestrictedApi")
    override fun intercept(chain: Interceptor.Chain): Response {
        // Requests to the token service itself pass through unchanged.
        if (TokenServiceUrlMatcher(tokenServiceUrl).matches(chain.request())) {
            return chain.proceed(chain.request())
        }
        val token = chain.request().header("Authorization")?.let {
            extractToken(it)
        }
        if (token != null) {
            val request = chain.request()
            val method = chain.request().method
            // The Authorization header stays on the rebuilt request in both branches.
            return if (method == "PUT" || method == "POST" || method == "PATCH") {
                val requestWithToken = request.newBuilder()
                    .method(
                        request.method,
                        injectTokenIntoBody(request.body, token)
                    ).build()
                chain.proceed(requestWithToken)
            } else {
                // For example GET /items?x=1 becomes /items?x=1&access_token=abc.
                val url = request.url
                    .newBuilder()
                    .addQueryParameter("access_token", token)
                    .build()
                val requestWithToken = request.newBuilder().url(url).build()
                chain.proceed(requestWithToken)
            }
        }
        // Reached when the request has no Authorization header.
        return chain.proceed(chain.request())
    }

    companion object
}
