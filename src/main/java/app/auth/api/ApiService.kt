package app.auth.api

import com.galrelor.android.auth.okhttp.data.remote.result.OAuthAccessToken
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface ApiService {

    /**
     * Password grant for the user token; basicHeader is the whole Authorization value
     * ("Basic ..."), tenant ("tenant:{accountName}") picks the location the user signs in at.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun login(
        @Header("Authorization") basicHeader: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String,
        @Field("acr_values") tenant: String
    ): OAuthAccessToken

    /**
     * Trades the stored refresh token for a new user token.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun refreshToken(
        @Header("Authorization") basicHeader: String,
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String,
        @Field("refresh_token") refreshToken: String
    ): OAuthAccessToken
}
