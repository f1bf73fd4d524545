package app.di

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

// Koin qualifiers of the entries that share a type with other entries.

/** HttpUrl of the REST API (remote). */
@JvmField
val apiBaseUrlKey: Qualifier = named("api_base_url")

/** HttpUrl the password-grant ApiService talks to (repository). */
val passwordAuthBaseUrlKey: Qualifier = named("password_auth_base_url")

/** HttpUrl of the web booking pages (cache). */
val bmaBaseUrlKey: Qualifier = named("bma_base_url")

/** HttpUrl of the version check service (ui). */
val versionCheckBaseUrlKey: Qualifier = named("version_check_base_url")

/** Base OkHttpClient.Builder, a new one per lookup, before any authentication is added. */
@JvmField
val okHttpClientKey: Qualifier = named("ok_http_client")

val httpClientFactoryKey: Qualifier = okHttpClientKey

/** One plain OkHttpClient.Builder shared by the image loader. */
val sharedHttpClientKey: Qualifier = named("shared_ok_http_client")

/** OkHttpClient.Builder signed with the anonymous (client credentials) token. */
@JvmField
val apiOkHttpClientKey: Qualifier = named("api_ok_http_client")

/** OkHttpClient.Builder signed with the user (password) token. */
@JvmField
val apiUserOkHttpClientKey: Qualifier = named("api_user_ok_http_client")

/** TokenStorage of the anonymous (client credentials) token. */
val tokenStorageKey: Qualifier = named("client_credentials_storage")

/** OAuthTokenParam of the anonymous (client credentials) token. */
val oAuthTokenParamKey: Qualifier = named("client_credentials_param")

/** TokenStorage of the user (password) token. */
@JvmField
val userStorageKey: Qualifier = named("user_storage")

/** OAuthTokenParam of the user (password) token. */
val userParamKey: Qualifier = named("user_param")

fun getApiBaseUrlKey(): Qualifier = apiBaseUrlKey

fun getOkHttpClientKey(): Qualifier = okHttpClientKey

fun getApiOkHttpClientKey(): Qualifier = apiOkHttpClientKey

fun getApiUserOkHttpClientKey(): Qualifier = apiUserOkHttpClientKey

fun getImagesOkHttpClientKey(): Qualifier = sharedHttpClientKey

fun getClientCredentialsStorageKey(): Qualifier = tokenStorageKey

fun getClientCredentialsParamKey(): Qualifier = oAuthTokenParamKey

fun getUserStorageKey(): Qualifier = userStorageKey
