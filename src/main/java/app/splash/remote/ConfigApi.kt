package app.splash.remote

import com.galrelor.brandedapp.feature.splash.data.remote.VersionCheck
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit endpoint that GETs api/config, resolved against the base URL. The os, version and app
 * values are sent as query parameters, and the result is a single VersionCheck.
 */
interface ConfigApi {
    @GET("api/config")
    fun fetchConfig(@Query("os") os: String,
                    @Query("version") version: String,
                    @Query("app") app: String
    ): Single<VersionCheck>
}
