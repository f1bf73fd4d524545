package app.sync

import com.galrelor.brandedapp.feature.social.data.remote.SocialMediaAccount
import retrofit2.http.GET
import retrofit2.http.Path

interface SyncApi {

    /**
     * The brand's own social media accounts.
     */
    @GET("v5/customer/brands/{brandId}/social-media-accounts")
    suspend fun getBrandAccounts(@Path("brandId") brandId: String): List<SocialMediaAccount>

    /**
     * The social media accounts of one location, named by its account name.
     */
    @GET("v5/customer/locations/{accountName}/social-media-accounts")
    suspend fun getLocationAccounts(@Path("accountName") accountName: String): List<SocialMediaAccount>
}
