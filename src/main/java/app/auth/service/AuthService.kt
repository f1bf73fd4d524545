package app.auth.service

import com.galrelor.android.auth.okhttp.data.remote.result.OAuthAccessToken
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthService {

    /**
     * Asks the token endpoint for a token; basicHeader is the whole Authorization value
     * ("Basic ..."). The Response is kept so error bodies reach the caller.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    fun authorizeToken(
        @Header("Authorization") basicHeader: String,
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String
    ): Single<Response<OAuthAccessToken>>
}
