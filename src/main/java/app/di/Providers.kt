/*
 * Top-level provider functions build shared infrastructure: Room databases, private preference
 * files, a Moshi instance and OkHttp and Retrofit builders. provideOkHttpBuilder yields a base
 * builder with timeouts plus network-monitor and user-agent interceptors, and provideApiClient
 * extends that builder with a request queue, an API key, request signing, token handling and a
 * retry authenticator. OAuth token parameters pair a TokenStorage with either an anonymous or a
 * password refresh strategy. The two PreferencesAccessTokenStorage variants keep their tokens
 * under different keys in the default preferences.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.webkit.WebStorage
import androidx.preference.PreferenceManager
import androidx.room.Room
import auth.AccessTokenRepository
import app.auth.interceptor.RequestSigningInterceptor
import app.auth.interceptor.RetryAuthenticator
import app.auth.password.PasswordRefreshTokenStrategy
import app.auth.refresh.TokenRefreshInterceptor
import app.auth.service.AnonymousTokenManager
import app.auth.service.AuthService
import net.brimeza.AuthTokenStore
import app.auth.OAuthTokenParam
import app.auth.TokenStorage
import app.cache2.NetworkStateProvider
import app.common.api.Clearable
import app.home.interactor.LogoutUser
import app.network.auth.TokenInterceptor
import app.config.AppConfig
import auth2.OAuthAccessTokenAdapter
import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.core.data.cache.db.VersionDatabase
import com.squareup.moshi.Moshi
import json.NumberAwareObjectAdapter
import kotlinx.coroutines.runBlocking
import logging.Logger
import net.quameren.ApiKeyInterceptor
import net.quameren.NetworkMonitorInterceptor
import net.quameren.UserAgent
import net.quameren.UserAgentInterceptor
import network.RequestQueue
import network.applyRequestQueue
import okhttp3.CertificatePinner
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import token.AnonymousTokenProvider
import token.TokenConverter
import token.PreferencesAccessTokenStorage
import java.util.concurrent.TimeUnit

/**
 * fallbackToDestructiveMigration makes Room drop and recreate the tables when the schema version
 * changes without a matching migration, so stored data is lost instead of the open failing.
 */
fun provideAppDatabase(context: Context): AppDatabase =
    Room.databaseBuilder(context, AppDatabase::class.java, "appdatabase.db").fallbackToDestructiveMigration().build()

/**
 * Each location setting gets its own private preference file, so clearing one leaves the other two
 * intact.
 */
fun provideLocationChangePrefs(context: Context): SharedPreferences =
    context.getSharedPreferences("com.example.branded.studio1.location_change", Context.MODE_PRIVATE)

fun provideLocationModePrefs(context: Context): SharedPreferences =
    context.getSharedPreferences("com.example.branded.studio1.location_mode", Context.MODE_PRIVATE)

fun provideLocationSelectionPrefs(context: Context): SharedPreferences =
    context.getSharedPreferences("com.example.branded.studio1.location_selection", Context.MODE_PRIVATE)

/**
 * The number-aware adapter factory is added before the OAuth token adapter, and Moshi consults
 * factories in the order they were added.
 */
fun provideMoshi(): Moshi = Moshi.Builder()
    .add(NumberAwareObjectAdapter.factory)
    .add(OAuthAccessTokenAdapter.getFactory())
    .build()

/**
 * Connect, write and read each time out after 180 seconds. The monitoring interceptor is added
 * before the user-agent one, so application interceptors run in that order on every request.
 */
fun provideOkHttpBuilder(networkMonitor: NetworkStateProvider): OkHttpClient.Builder {
    return OkHttpClient.Builder()
        .connectTimeout(180, TimeUnit.SECONDS)
        .writeTimeout(180, TimeUnit.SECONDS)
        .readTimeout(180, TimeUnit.SECONDS)
        .addInterceptor(NetworkMonitorInterceptor(networkMonitor))
        .addInterceptor(
            UserAgentInterceptor(
                UserAgent.buildUserAgent()
            )
        )
}

/**
 * Only the call adapter and converter are set here, so the caller must supply a base URL before
 * build().
 */
fun provideRetrofitBuilder(moshi: Moshi) = Retrofit.Builder()
    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    .addConverterFactory(MoshiConverterFactory.create(moshi))

/**
 * Passes the OAuth client id and secret from the app configuration into the token repository.
 */
fun provideBookerSession(
    configurationRepository: AppConfig,
    authService: AuthService,
    tokenStorage: TokenStorage
): AccessTokenRepository =
    AccessTokenRepository(
        configurationRepository.oAuthClientId,
        configurationRepository.oAuthSecret,
        authService,
        tokenStorage
    )

/**
 * Extends the given builder in place. One RequestQueue and one TokenRefreshInterceptor are shared
 * by the signing interceptor, the token interceptor and the authenticator, so all three work from
 * the same token state. OkHttp calls the authenticator only after a 401 response.
 */
fun provideApiClient(baseOkHttpClient: OkHttpClient.Builder, bookerTokenParam: OAuthTokenParam, baseUrl: HttpUrl, moshi: Moshi, subscriptionKey: String): OkHttpClient.Builder {
    val queue = RequestQueue()
    val trim = TokenRefreshInterceptor(bookerTokenParam, queue)

    return baseOkHttpClient
        .applyRequestQueue(queue)
        .addInterceptor(ApiKeyInterceptor(subscriptionKey))
        .addInterceptor(RequestSigningInterceptor(trim))
        .addInterceptor(TokenInterceptor(moshi, trim.token))
        .authenticator(RetryAuthenticator(trim))
        .apply {
            // Pin the API host's certificates on releases before Android 7.0
            if (Build.VERSION.SDK_INT < 24) {
                certificatePinner(provideCertificatePinner(baseUrl))
            }
        }
}

fun provideVersionDatabase(context: Context): VersionDatabase =
    Room.databaseBuilder(context, VersionDatabase::class.java, "versiondb.db").fallbackToDestructiveMigration().build()

/**
 * The anonymous variant ignores token drops through an empty callback and passes the same
 * one-minute value as the password variant.
 */
fun provideAnonymousTokenManager(
    baseUrl: HttpUrl,
    getAnonymousToken: AnonymousTokenProvider,
    tokenStorage: TokenStorage
): OAuthTokenParam =
    OAuthTokenParam(
        tokenStorage,
        AnonymousTokenManager(baseUrl, getAnonymousToken ),
        onTokenDropped = {},
        1L,
        TimeUnit.MINUTES
    )

fun providePasswordTokenParam(
    baseUrl: HttpUrl,
    passwordAuthorizationRepository: AuthTokenStore,
    logout: LogoutUser,
    tokenStorage: TokenStorage
): OAuthTokenParam {
    // When the user token is dropped, the warning is logged and runBlocking holds the calling
    // thread until logout finishes.
    val tokenDroppedListener: () -> Unit = {
        Logger.warn("User token dropped!")
        runBlocking { logout() }
    }
    return OAuthTokenParam(
        tokenStorage,
        PasswordRefreshTokenStrategy(baseUrl, passwordAuthorizationRepository),
        onTokenDropped = tokenDroppedListener,
        1L,
        TimeUnit.MINUTES
    )
}

/**
 * Both token storages use the default preferences and differ only in key, which keeps the booker
 * and password tokens under separate entries.
 */
fun provideBookerTokenStorage(context: Context, moshi: Moshi) =
    PreferencesAccessTokenStorage(
        PreferenceManager.getDefaultSharedPreferences(context),
        TokenConverter(moshi),
        "booker_oauth_token"
    )


fun providePasswordTokenStorage(context: Context, moshi: Moshi) =
    PreferencesAccessTokenStorage(
        PreferenceManager.getDefaultSharedPreferences(context),
        TokenConverter(moshi),
        "booker_password_oauth_token"
    )


/**
 * Deletes all data held by the WebView JavaScript storage APIs for every origin.
 */
fun provideWebStorageClearer(): Clearable = object : Clearable {
    override fun clear() {
        WebStorage.getInstance().deleteAllData()
    }
}

/**
 * OkHttp accepts a connection to the base URL host only when at least one of these three pins
 * matches a certificate in the served chain.
 */
fun provideCertificatePinner(baseUrl: HttpUrl): CertificatePinner =
    CertificatePinner.Builder().add(
        baseUrl.host,
        "sha256/Vjs8r4z+80wjNcr1YKepWQboSIRi63WsWXhIMN+eWys=",
        "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=",
        "sha256/i7WTqTvh0OioIruIfFR4kMPnBqrS2rdiVPl/s2uC/CY="
    ).build()
