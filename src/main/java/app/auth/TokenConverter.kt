package app.auth

import com.galrelor.android.auth.okhttp.domain.model.AccessToken

/**
 *
 * Interface for converting any transformations between [T] and [AccessToken]
 */
interface TokenConverter<T> {

    /**
     * Implementations supply both directions of the mapping between T and AccessToken.
     */
    fun toAccessToken(input: T): AccessToken

    fun fromAccessToken(token: AccessToken): T
}
